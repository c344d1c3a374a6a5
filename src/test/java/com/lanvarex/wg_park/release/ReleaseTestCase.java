package com.lanvarex.wg_park.release;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.account.AccountTestCase;
import com.lanvarex.wg_park.app.WgParkApplication;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the release and manage tests (logged in as the seed user), and the server's view of the user's listings. */
abstract class ReleaseTestCase extends AccountTestCase {
    /** The screen has finished; the system destroys it (so it leaves the event bus). */
    static void closed(Activity a) {
        assertTrue(a + " still open", a.isFinishing());
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(a);
        system.callActivityOnStop(a);
        system.callActivityOnDestroy(a);
        idleFor(0);
    }

    /** A finger drag of dy pixels over the view, through the activity. */
    static void drag(Activity a, View v, int dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + (dy > 0 ? 20 : v.getHeight() - 20);
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) a.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y + dy, 0));
        idleFor(1000);
    }

    /** The activity's fragment of the class, the index-th added (a tab's fragment is added when first shown). */
    static <T extends Fragment> T fragment(Activity a, Class<T> type, int index) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && index-- == 0) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        return fragment(a, type, 0);
    }

    /** The list of a screen or tab, once it shows rows. */
    static RecyclerView loaded(View screen) {
        RecyclerView list = screen.findViewById(R.id.data_recyclerview);
        waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** A list's row, scrolled to. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(100);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d.getWindow().getDecorView();
    }

    /** Turns the shown picker's wheels to these rows, each as a flick would (the next wheel follows), and confirms. */
    static void pick(int... rows) throws Exception {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog(), wheels);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int i = 0; i < rows.length; i++) turn.invoke(wheels.get(i), rows[i], true);
        tapText(dialog(), "确定");
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The colour of a stored image. */
    static int colour(byte[] image) throws Exception {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
        return img.getRGB(img.getWidth() / 2, img.getHeight() / 2) & 0xFFFFFF;
    }

    /** Taps the grid's add tile and answers the system picker with these files. */
    static void addPhotos(Fragment form, RecyclerView grid, File... files) {
        tap(tile(grid, grid.getAdapter().getItemCount() - 1, R.id.add_iv));
        ShadowActivity.IntentForResult asked = shadowOf(form.getActivity()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent answer = new Intent();
        answer.setClipData(clip);
        shadowOf(form.getActivity()).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        idleFor(0);
    }

    static View tile(RecyclerView grid, int position, int id) {
        return row(grid, position).findViewById(id);
    }

    /** The server's answer to a call of the logged-in user. */
    static JsonObject api(String method, String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("W-Session", WgParkApplication.loginResponseBean.getSessionId());
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The user's saved listing. */
    static JsonObject stored(String type, int id) throws Exception {
        return api("GET", "/api/user/" + type + "?id=" + id, null).getAsJsonObject("entity");
    }

    /** The saved values of these keys, joined by |. */
    static String fields(JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys) b.append(b.length() > 0 ? "|" : "").append(o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString());
        return b.toString();
    }

    /** The user's listings of the type, all pages, in the server's order (the management list's). */
    static List<JsonObject> own(String type) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject form = new JsonObject();
        for (int index = 1; ; index++) {
            form.addProperty("index", index);
            JsonObject page = api("POST", "/api/user/" + type, form);
            if (page.has("items")) for (JsonElement e : page.getAsJsonArray("items")) rows.add(e.getAsJsonObject());
            if (!page.has("items") || rows.size() >= page.get("total").getAsInt()) return rows;
        }
    }

    static int position(String type, int id) throws Exception {
        List<JsonObject> rows = own(type);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).get("id").getAsInt() == id) return i;
        throw new AssertionError("no " + type + " " + id);
    }
}
