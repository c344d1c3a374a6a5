/*
 * Runs the photo upload end to end against the test backend. The credentials provider fetches STS
 * credentials and reports them to a stub screen. The upload utility then sends the bytes and
 * reports progress, success or failure back through the same stub. The stub records every callback
 * in order, so each scenario clears it, starts one upload and waits for the first event that is
 * not progress. Three scenarios run in turn: a file path, in-memory bytes under a png path, and an
 * upload after the backend is stopped.
 */
package com.lanvarex.wg_park.rules;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.UrlConstant;
import com.lanvarex.wg_park.mvp.view.UploadImgView;
import com.lanvarex.wg_park.utils.img.ALiOSSupload.ALiOSSAuthCredentialsProvider;
import com.lanvarex.wg_park.utils.img.ALiOSSupload.AliUploadUtils;
import com.lanvarex.wg_park.utils.img.ALiOSSupload.STSView;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.*;

/** The photo upload: STS credentials from the backend, then the object put to the store it names. */
public class UploadTest extends JobTestCase {

    /** What a screen (SettingActivity, the release fragments) gets back. */
    static class Screen implements STSView, UploadImgView {
        /**
         * Synchronized because end() reads it while callbacks append to it; the list order is the
         * order the callbacks arrived in.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        /**
         * Set by STS_success; volatile so the wait loop in the test sees the write.
         */
        volatile boolean credentials;

        /**
         * The flag is set only here, and the test waits on it before any upload starts.
         */
        public void STS_success() { credentials = true; }
        public void uploadSuccess(String path, String url) { events.add("success " + path + " " + url); }
        public void uploadProgress(String path, float ratio) { events.add("progress " + path + " " + ratio); }
        public void uploadFailure(String path) { events.add("failure " + path); }

        String end() {
            // An upload has ended once the last recorded event is a success or failure line; an
            // empty list, or one ending in progress, keeps it waiting.
            waitUntil("upload ended", () -> !events.isEmpty() && !events.get(events.size() - 1).startsWith("progress"));
            // Returns that final line, shaped as "success <path> <url>" or "failure <path>".
            return events.get(events.size() - 1);
        }
    }

    @Test
    public void uploadReportsProgressThenTheServedUrlUnderTheLocalPathOrItsFailure() throws Exception {
        // A 300000-byte body filled from a fixed seed, so the content is the same each run and can
        // be compared byte for byte after the round trip.
        byte[] photo = new byte[300_000];
        new Random(7).nextBytes(photo);
        File file = new File(WgParkApplication.context.getCacheDir(), "avatar.jpg");
        Files.write(file.toPath(), photo);
        Screen screen = new Screen();
        // Credentials must be in place before any upload; the wait on the next line blocks until
        // STS_success sets the flag.
        ALiOSSAuthCredentialsProvider.instance(screen).startTask(UrlConstant.UPLOAD_IMG_STS);
        waitUntil("credentials", () -> screen.credentials);

        // the file itself (SettingActivity's avatar)
        AliUploadUtils.instance(screen).STS_success(file.getPath());
        String end = screen.end();
        // Success carries the local path first and the served URL last, under the backend's image
        // folder and with the .jpg extension kept.
        assertTrue(end, end.startsWith("success " + file.getPath() + " " + backend.baseUrl() + "/wgpark/img/") && end.endsWith(".jpg"));
        // The URL is the text after the last space; the cache path has no space, so this split
        // holds.
        String url = end.substring(end.lastIndexOf(' ') + 1);
        // Everything before the final event must be progress for this same path, and the last
        // progress value is exactly 100.0.
        List<String> progress = new ArrayList<>(screen.events.subList(0, screen.events.size() - 1));
        assertFalse(progress.isEmpty());
        for (String p : progress) assertTrue(p, p.startsWith("progress " + file.getPath() + " "));
        assertEquals("progress " + file.getPath() + " 100.0", progress.get(progress.size() - 1));
        // The store holds exactly the bytes that were sent, under that URL.
        assertArrayEquals(photo, backend.object(url));
        try (InputStream in = new URL(url).openStream()) {   // served back where the app will load it from
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // Copies chunk by chunk until read returns -1 (or 0).
            for (int n; (n = in.read(b)) > 0; ) got.write(b, 0, n);
            assertArrayEquals(photo, got.toByteArray());
        }

        // compressed bytes of a png path (the release fragments): stored as .png under a new name
        screen.events.clear();
        byte[] small = {1, 2, 3, 4};
        // This overload uploads the given bytes instead of reading a file; the path only supplies
        // the name to report and the extension, and the upper-case .PNG comes back as .png.
        AliUploadUtils.instance(screen).STS_success("/sdcard/DCIM/shot.PNG", small);
        end = screen.end();
        // The check !end.endsWith(url) shows that the second object did not reuse the first
        // upload's name.
        assertTrue(end, end.startsWith("success /sdcard/DCIM/shot.PNG ") && end.endsWith(".png") && !end.endsWith(url));
        assertArrayEquals(small, backend.object(end.substring(end.lastIndexOf(' ') + 1)));

        // the store down after the credentials came: a failure under the same path, no success
        screen.events.clear();
        // The credentials were already fetched, so only the store is unreachable; the upload must
        // report failure under the same path.
        backend.stop();
        try {
            AliUploadUtils.instance(screen).STS_success(file.getPath());
            assertEquals("failure " + file.getPath(), screen.end());
        } finally {
            // Runs even when the assertion fails, so the shared backend is up again for whatever
            // runs next.
            backend.restart();
        }
    }
}
