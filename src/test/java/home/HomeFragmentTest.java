/*
 * Tests the home tab of MainActivity. feedOf registers and logs in a fresh user, builds
 * MainActivity, and waits until the video list and its first row exist, leaving main and rv set
 * for the helpers. The tests then read the adapter data and bound rows, click controls, and
 * compare against the server's counters for likes, views, finished views and follows. Video v1, v2
 * and owner 1001 are expected to exist on the server already, since these tests never add them.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import cn.freshplay.kanapp.R;

import com.xw.kanapp.AppTest;
import com.xw.kanapp.model.VideoBean;
import com.xw.kanapp.ui.MainActivity;
import com.xw.kanapp.view.comment.CommentPopup;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** Tab 0 of MainActivity against the stand-in: the feed's pages, like, view records and follow. */
public class HomeFragmentTest extends AppTest {
    private MainActivity main;
    private RecyclerView rv;

    /** A new user logged in, on the home tab with the first page of the recommend list shown. */
    private void feedOf(String phone) throws Exception {
        server.addUser(phone, "123456");
        loggedIn(phone, "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list may appear after setup, so the test waits for the view before reading it, and
        // then waits for its first bound row.
        await(() -> main.findViewById(R.id.mVideoRv) != null);
        rv = main.findViewById(R.id.mVideoRv);
        await(() -> row(0) != null);
    }

    private List<VideoBean> data() {
        return ((HomeVideoAdapter) rv.getAdapter()).getData();
    }

    /**
     * Returns null for positions that are not laid out yet, which is why callers wait on it.
     */
    private View row(int position) {
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void recommendListLoadsTenAPageAndMoreAtTheEnd() throws Exception {
        String owner = "13940000001";
        server.addUser(owner, "123456");
        // Adds videos until there are at least eleven, one more than a page of ten, so a second
        // load is needed.
        while (server.videoIds().size() <= 10) {
            server.addVideo(owner, "第" + server.videoIds().size() + "个视频");
        }
        feedOf("13940000002");
        assertEquals(10, data().size());
        assertEquals("小林", text(0, R.id.mNickName));
        // The avatar path is checked through the view's tag, not through a loaded image.
        assertEquals("avatar/1001.png", row(0).findViewById(R.id.mHead).getTag());
        assertEquals("第一次做红烧肉", text(0, R.id.mVideoInfo));
        assertEquals(String.valueOf(server.likes("v1")), text(0, R.id.mLike));
        assertEquals("0", text(0, R.id.mComment));
        // The comment button opens a CommentPopup for that row's video. The title's grandparent
        // view is the popup itself.
        row(0).findViewById(R.id.mComment).performClick();
        View title = ShadowDialog.getLatestDialog().findViewById(R.id.mTitle);
        assertEquals("v1", ((CommentPopup) title.getParent().getParent()).getArticleId());

        // Scrolling to index 10, just past the first page, loads the rest. The whole list must
        // then match the server's ids in the same order.
        rv.scrollToPosition(10);
        await(() -> row(10) != null && data().size() == server.videoIds().size());
        assertEquals(server.videoIds(), data().stream().map(VideoBean::getVideoId).collect(Collectors.toList()));
    }

    @Test
    public void likeTogglesAsTheServerDoesAndKeepsTheVideoPlaying() throws Exception {
        feedOf("13940000003");
        // Baselines are read first, so the checks below are relative to whatever counts v1 already
        // has.
        int likes = server.likes("v1");
        int finished = server.finishedViews("v1");
        VideoView playing = row(0).findViewById(R.id.mVideo);
        row(0).findViewById(R.id.mLike).performClick();
        await(() -> text(0, R.id.mLike).equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, server.likes("v1"));
        assertTrue(row(0).findViewById(R.id.mLike).isSelected());
        // The same VideoView still in the started state shows that the like updated the row in
        // place and did not rebind it.
        assertSame(playing, row(0).findViewById(R.id.mVideo));
        assertEquals(ShadowVideoView.START, shadowOf(playing).getCurrentVideoState());
        // Simulating the end of playback must report one finished view to the server.
        shadowOf(playing).getOnCompletionListener().onCompletion(null);
        await(() -> server.finishedViews("v1") == finished + 1);

        // A second click undoes the like, and the count returns to the baseline.
        row(0).findViewById(R.id.mLike).performClick();
        await(() -> text(0, R.id.mLike).equals(String.valueOf(likes)));
        assertEquals(likes, server.likes("v1"));
        assertFalse(row(0).findViewById(R.id.mLike).isSelected());
    }

    @Test
    public void shownVideoRecordsAViewAndItsEndAFinishedOne() throws Exception {
        // The baselines are taken before the feed opens, because showing the first video records a
        // view.
        int views = server.views("v1");
        int finished = server.finishedViews("v1");
        feedOf("13940000004");
        await(() -> server.views("v1") > views);
        // Merely showing the video must not count as finishing it.
        assertEquals(finished, server.finishedViews("v1"));

        VideoView video = row(0).findViewById(R.id.mVideo);
        assertEquals("video/v1.mp4", shadowOf(video).getVideoPath());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        await(() -> server.finishedViews("v1") == finished + 1);
    }

    @Test
    public void followShowsTheOwnersVideosInTheFollowedList() throws Exception {
        String phone = "13940000005";
        feedOf(phone);
        row(0).findViewById(R.id.mFollow).performClick();
        await(() -> text(0, R.id.mFollow).equals("已关注"));
        // The follow is stored by owner id. v2 has the same owner, so its followed flag must
        // update too.
        assertTrue(server.follows(phone, 1001));
        assertTrue(data().get(1).getFollowed());   // v2, of the same owner

        // Switching to the followed list must show only that owner's two videos.
        main.findViewById(R.id.mFollowList).performClick();
        await(() -> data().size() == 2 && row(0) != null);
        assertEquals("v1", data().get(0).getVideoId());
        assertEquals("v2", data().get(1).getVideoId());

        row(0).findViewById(R.id.mFollow).performClick();
        await(() -> text(0, R.id.mFollow).equals("关注"));
        assertFalse(server.follows(phone, 1001));
    }
}
