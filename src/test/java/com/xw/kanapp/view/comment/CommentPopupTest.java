/*
 * Checks CommentPopup against the server. Comments are seeded over HTTP with a plain OkHttp
 * client, then the popup is shown over a MainActivity, and its adapter data and row views are
 * read. The fields are set by videoOf and open, so every test calls those before the helpers that
 * read them. The adapter list is flat, with a top comment's reply rows directly after it. row()
 * lays the list out before each lookup, so positions that were just scrolled to are bound.
 */
package com.xw.kanapp.view.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.freshplay.kanapp.R;

import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.AppTest;
import com.xw.kanapp.model.CommentBean;
import com.xw.kanapp.ui.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;

/** CommentPopup and its reply editor against the stand-in: pages of comments and replies, posting. */
public class CommentPopupTest extends AppTest {
    /**
     * Set by videoOf and sent as the token header by comment(), so comment() only works after
     * videoOf.
     */
    private String token;
    private CommentPopup popup;
    private RecyclerView rv;

    /** A new user's video, logged in as that user. */
    private String videoOf(String phone) throws Exception {
        server.addUser(phone, "123456");
        token = loggedIn(phone, "123456").getToken();
        return server.addVideo(phone, "评论的视频");
    }

    /** Posts through the server's API; returns the new comment's id. */
    private String comment(String videoId, String parentId, String content) throws Exception {
        // Without a parentId the post is a top-level comment; with one it is a reply to that
        // message.
        FormBody.Builder form = new FormBody.Builder().add("videoId", videoId).add("content", content);
        if (parentId != null) {
            form.add("parentId", parentId);
        }
        // The base URL comes from the system property and has the path appended directly, so it
        // must end with a slash.
        Request request = new Request.Builder().url(System.getProperty("kanapp.api.url") + "api/video/message")
                .header("token", token).post(form.build()).build();
        // Reads data.messageId from the JSON reply. A reply without a data object fails the test
        // here.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("messageId").getAsString();
        }
    }

    private void open(String videoId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        popup = new CommentPopup(main, videoId);
        new XPopup.Builder(main).asCustom(popup).show();
        rv = popup.findViewById(R.id.mRv);
    }

    private List<CommentBean> data() {
        return popup.getAdapter().getData();
    }

    private List<String> contents() {
        return data().stream().map(CommentBean::getContent).collect(Collectors.toList());
    }

    /**
     * Forces measure and layout at a fixed 1080x1500, so the RecyclerView binds rows for its
     * current scroll position. Without this, findViewByPosition returns null for rows that have
     * not been laid out yet.
     */
    private View row(int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1500);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private String more(int position) {
        return ((TextView) row(position).findViewById(R.id.mMore)).getText().toString();
    }

    /**
     * Clicking the opener shows the input dialog. The text is then typed into the latest dialog
     * and sent from it.
     */
    private void send(View opener, String text) {
        opener.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.mInput)).setText(text);
        editor.findViewById(R.id.mSend).performClick();
    }

    @Test
    public void commentsComeThirtyAPageAndRepliesFiveAPageUnderTheirComment() throws Exception {
        String video = videoOf("13940000011");
        String top = null;
        // Thirty-one top comments is one more than a page of thirty. The newest comment, 评论31,
        // shows first, and the oldest, 评论1, needs a second load.
        for (int i = 1; i <= 31; i++) {
            top = comment(video, null, "评论" + i);
        }
        // Five direct replies to the newest comment fill exactly one page of replies. The sixth
        // reply answers the first reply.
        String first = comment(video, top, "回复1");
        for (int i = 2; i <= 5; i++) {
            comment(video, top, "回复" + i);
        }
        comment(video, first, "回复6");   // a reply to a reply, under the same comment

        open(video);
        TextView title = popup.findViewById(R.id.mTitle);
        // The first load gives 31 rows: 30 comments plus one row at position 1 under the newest
        // comment, which carries the expand control. The title still counts all 31 comments.
        await(() -> data().size() == 31);
        assertEquals("全部31条评论", title.getText().toString());
        assertEquals("评论31", data().get(0).getContent());
        assertEquals("展开更多回复", more(1));

        // Scrolling to the last row triggers the next page, which appends 评论1 for 32 rows.
        rv.scrollToPosition(31);
        await(() -> row(31) != null && data().size() == 32);
        assertEquals("评论1", data().get(31).getContent());

        rv.scrollToPosition(0);
        // Expanding loads one page of five replies, taking 32 rows to 37. Because a sixth reply
        // remains, another expand control follows them.
        row(1).findViewById(R.id.mMore).performClick();
        await(() -> data().size() == 37);
        assertEquals(List.of("评论31", "回复1", "回复2", "回复3", "回复4", "回复5"), contents().subList(0, 6));
        assertEquals("展开更多回复", more(6));

        // The second page only holds 回复6, the reply to a reply, placed under the same top comment.
        // With no more pages left, the control turns into 收起.
        row(6).findViewById(R.id.mMore).performClick();
        await(() -> data().size() == 38);
        assertEquals(List.of("评论31", "回复1", "回复2", "回复3", "回复4", "回复5", "回复6"), contents().subList(0, 7));
        assertEquals("收起", more(7));

        // Collapsing removes the loaded replies and returns to 32 rows. One row stays under the
        // comment with the expand control again, so 评论30 sits at index 2.
        row(7).findViewById(R.id.mMore).performClick();
        await(() -> data().size() == 32);
        assertEquals("评论30", data().get(2).getContent());
        assertEquals("展开更多回复", more(1));
    }

    @Test
    public void editorPostsACommentOnTopAndAReplyUnderItsComment() throws Exception {
        String video = videoOf("13940000012");
        comment(video, null, "旧评论");
        open(video);
        await(() -> data().size() == 1);

        // mTvTemp opens the editor for a top-level comment, and the new comment is inserted at
        // index 0.
        send(popup.findViewById(R.id.mTvTemp), "新评论");
        await(() -> data().size() == 2);
        assertEquals(List.of("新评论", "旧评论"), contents());

        // A reply sent from a comment's row is inserted directly after that comment, at level 2.
        send(row(1).findViewById(R.id.mReply), "回复旧评论");
        await(() -> data().size() == 3);
        assertEquals(List.of("新评论", "旧评论", "回复旧评论"), contents());
        assertEquals(2, data().get(2).getLevel());

        // Blank text is refused with a toast, and no row is added.
        send(popup.findViewById(R.id.mTvTemp), " ");
        await(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, data().size());
    }

    /** An error page that is not JSON (a gateway's HTML, say) toasts nothing, and a 401 one logs out. */
    @Test
    public void errorPagesThatAreNotJsonAreHandled() throws Exception {
        open(videoOf("13940000013"));
        // A 502 whose body is HTML must not produce any toast.
        popup.handleError(new HttpException(retrofit2.Response.error(502, ResponseBody.create("<html>Bad Gateway</html>", null))));
        assertNull(ShadowToast.getLatestToast());
        // A 401 must clear the saved token even though its body is not JSON.
        popup.handleError(new HttpException(retrofit2.Response.error(401, ResponseBody.create("<html>401</html>", null))));
        assertNull(MMKV.defaultMMKV().decodeString("token"));
    }
}
