package tts;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the voice model zip and unpacks it into TtsModel's path. The caller goes on as soon as
 * this returns, so it returns only when the model is in place and throws when it is not.
 */
public class ModelDownloader {

    public static void download(Context context, String fileName, String url) throws Exception {
        File zip = new File(context.getCacheDir(), fileName);
        Exception[] failure = new Exception[1];
        // The network may not be used on the main thread: the download runs on its own thread,
        // and this one waits for it.
        Thread thread = new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(zip)) {
                    copy(in, out);
                }
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        thread.start();
        thread.join();
        if (failure[0] != null) {
            throw failure[0];
        }
        unpack(zip, new File(new TtsModel().path));
        zip.delete();
    }

    /** Unpacks into a folder beside target and renames it, so target exists only when complete. */
    static void unpack(File zip, File target) throws IOException {
        File folder = new File(target.getPath() + ".part");
        deleteAll(folder);
        folder.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(folder, entry.getName());
                if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Entry outside the model folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
        }
        deleteAll(target);
        if (!folder.renameTo(target)) {
            throw new IOException("Cannot move the model to " + target);
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
