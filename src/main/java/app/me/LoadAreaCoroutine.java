/*
 * Runs as a coroutine body that reads the bundled area.json asset and parses it into a tree of
 * CityBean entries. It looks up the user's province, city and district codes in that tree and
 * writes a label such as province-city-district into the fragment's area view. It also sets a
 * click on that view to open ModifyRegionActivity with the current codes and the whole parsed
 * list. The picked region is then written back to the view, to the login object and to MMKV under
 * "user". The body has no suspension points, so invoke runs it to the end synchronously.
 */
package app.me;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.xw.kanapp.model.CityBean;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.ui.me.ModifyRegionActivity;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

import app.reflect.TypeToken;
import app.ui.BaseFragment;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import cn.freshplay.kanapp.R;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import launcher.ActivityLauncher;
import result.LaunchResult;
import kotlin.text.StringsKt;
import kotlin.io.ByteStreamsKt;

@DebugMetadata(
        c = "com.xw.kanapp.ui.me.MeFragment$initAre$1",
        f = "MeFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadAreaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the context, the cached area view and the host for launching the picker.
    public final ProfileFragment fragment;
    // Holds the user's province, city and district codes. The result callback changes them in
    // place, so later clicks send the updated codes.
    public final LoginBean login;

    public LoadAreaCoroutine(ProfileFragment fragment, LoginBean login, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.login = login;
    }

    // Runs in one pass. throwOnFailure first rethrows a failed resumption result before any work
    // starts.
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            Context context = fragment.getContext();
            AssetManager assets;
            InputStream stream;
            String jsonString;
            // A null context leaves jsonString null instead of reading the asset. An asset that
            // cannot be opened throws, and the catch below rethrows it.
            if (context != null && (assets = context.getAssets()) != null && (stream = assets.open("area.json")) != null) {
                try {
                    byte[] bytes = ByteStreamsKt.readBytes(stream);
                    Charset charset = Charset.forName("UTF-8");
                    Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(\"UTF-8\")");
                    jsonString = new String(bytes, charset);
                } finally {
                    // The stream is closed in finally so that a read failure does not leave it
                    // open.
                    stream.close();
                }
            } else {
                jsonString = null;
            }

            // The type captured by CityListType, ArrayList<CityBean>, tells Gson to build CityBean
            // elements rather than generic maps.
            final ArrayList listBean = (ArrayList) new Gson().fromJson(jsonString, new CityListType().type);
            StringBuffer buffer = new StringBuffer();
            Intrinsics.checkExpressionValueIsNotNull(listBean, "listBean");

            CityBean provinceBean = null;
            // Each level is a linear scan that matches a stored code against an entry's value, and
            // the first match wins.
            for (Object element : listBean) {
                CityBean it = (CityBean) element;
                if (Intrinsics.areEqual(this.login.getProvince(), it.getValue())) {
                    provinceBean = it;
                    break;
                }
            }

            // The label is built level by level and stops at the first level without a match. If
            // the province matches but the city code does not, the text is just the province
            // label; if the province does not match, the buffer stays empty.
            if (provinceBean != null) {
                buffer.append(provinceBean.getLabel());
                Iterable<?> cities = provinceBean.getChildren();
                if (cities != null) {
                    CityBean cityBean = null;
                    for (Object element : cities) {
                        CityBean it = (CityBean) element;
                        if (Intrinsics.areEqual(this.login.getCity(), it.getValue())) {
                            cityBean = it;
                            break;
                        }
                    }
                    if (cityBean != null) {
                        buffer.append("-");
                        buffer.append(cityBean.getLabel());
                        Iterable<?> districts = cityBean.getChildren();
                        if (districts != null) {
                            CityBean districtBean = null;
                            for (Object element : districts) {
                                CityBean it = (CityBean) element;
                                if (Intrinsics.areEqual(this.login.getDistrict(), it.getValue())) {
                                    districtBean = it;
                                    break;
                                }
                            }
                            if (districtBean != null) {
                                buffer.append("-");
                                buffer.append(districtBean.getLabel());
                            }
                        }
                    }
                }
            }

            TextView areaView = (TextView) this.fragment.findCachedView(R.id.mAre);
            Intrinsics.checkExpressionValueIsNotNull(areaView, "mAre");
            // A blank result shows the "点击设置" prompt instead of an empty field.
            areaView.setText(StringsKt.isBlank(buffer) ? "点击设置" : buffer.toString());
            ((TextView) this.fragment.findCachedView(R.id.mAre)).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            ProfileFragment profileFragment = LoadAreaCoroutine.this.fragment;
                            BaseFragment baseFragment = LoadAreaCoroutine.this.fragment;
                            int requestCode = ProfileFragment.requestCode;
                            FragmentActivity hostActivity = baseFragment.context;
                            Intent intent = new Intent(hostActivity, ModifyRegionActivity.class);
                            intent.putExtra("province", LoadAreaCoroutine.this.login.getProvince());
                            intent.putExtra("city", LoadAreaCoroutine.this.login.getCity());
                            intent.putExtra("district", LoadAreaCoroutine.this.login.getDistrict());
                            // The full tree is passed so the picker can reuse it instead of
                            // reading the asset again. listBean is final so that this handler can
                            // capture it.
                            intent.putParcelableArrayListExtra("listBean", listBean);

                            // applies the region picked in ModifyRegionActivity
                            final class LauncherCallback extends Lambda implements Function1 {
                                public LauncherCallback() {
                                    super(1);
                                }

                                @Override
                                public Object invoke(Object o) {
                                    LaunchResult launchResult = (LaunchResult) o;
                                    Intrinsics.checkParameterIsNotNull(launchResult, "it");
                                    Intent data = launchResult.data;

                                    // A result with no data intent changes nothing.
                                    if (null != data) {
                                        CityBean province = (CityBean) data.getParcelableExtra("province");

                                        CityBean city = (CityBean) data.getParcelableExtra("city");

                                        CityBean district = (CityBean) data.getParcelableExtra("district");

                                        TextView areaView = (TextView) LoadAreaCoroutine.this.fragment.findCachedView(R.id.mAre);
                                        Intrinsics.checkExpressionValueIsNotNull(areaView, "mAre");
                                        // The new label joins the province, city and district
                                        // labels with "-".
                                        areaView.setText((null != province ? province.getLabel() : null) + "-" + (null != city ? city.getLabel() : null) + "-" + (null != district ? district.getLabel() : null));
                                        // The codes are copied into the shared login object, and
                                        // the whole object is then saved under "user", so the
                                        // stored profile matches what the view shows.
                                        LoadAreaCoroutine.this.login.setProvince(null != province ? province.getValue() : null);
                                        LoadAreaCoroutine.this.login.setCity(null != city ? city.getValue() : null);
                                        LoadAreaCoroutine.this.login.setDistrict(null != district ? district.getValue() : null);
                                        MMKV mmkv = MMKV.defaultMMKV();
                                        if (null != mmkv) {
                                            mmkv.encode("user", LoadAreaCoroutine.this.login);
                                        }

                                    }

                                    return Unit.INSTANCE;
                                }
                            }

                            // The launcher delivers the activity's result to LauncherCallback on
                            // the fragment's behalf.
                            ActivityLauncher.launch(profileFragment, intent, new LauncherCallback());
                        }
                    }
            );
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a fresh instance for a new coroutine start; the value argument is ignored.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        return (Continuation<Unit>) (Continuation) new LoadAreaCoroutine(fragment, login, completion);
    }

    // Creates a new instance and runs its body at once with Unit. Since nothing suspends, all the
    // work finishes before this returns.
    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        LoadAreaCoroutine coroutine = new LoadAreaCoroutine(fragment, login, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // rethrows checked exceptions (such as from opening the asset) unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // An empty subclass whose generic superclass fixes ArrayList<CityBean>, so TypeToken can read
    // that type at runtime.
    public static final class CityListType extends TypeToken<ArrayList<CityBean>> {
    }
}
