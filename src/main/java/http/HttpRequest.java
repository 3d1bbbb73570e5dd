package http;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.HttpTask;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One HTTP request of the app: set the fields, then build() it into the call that runs it (or
 * newCall() into the HEAD call that answers with the address's content type and length). With
 * no body, form params or files it is a GET; otherwise a POST of the JSON body (typed by
 * service), of the form params, or of the files as multipart form data.
 */
public class HttpRequest {

    /**
     * Off by default. When set (the system property http.local, e.g. http://127.0.0.1:8080), every
     * request goes to that server on this machine instead, with its own path and query: for tries
     * and tests.
     */
    public static String localServer = System.getProperty("http.local");

    public String url;
    public HttpUrl parsedUrl;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();
    public String body;
    public MediaType service;
    public String fieldName;
    public ArrayList<FileEntry> files = new ArrayList<>();

    /** A file sent as the form-data part name (fieldName when null), with its file name. */
    public static class FileEntry {
        public final String name;
        public final String fileName;
        public final File file;

        public FileEntry(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequest addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    /** The call; a request that cannot be made (no valid address) fails in its callback's onError. */
    public HttpTask build() {
        return call(false);
    }

    /** The HEAD call whose callback gets {content type, content length} of the address, as a String[]. */
    public HttpTask newCall() {
        return call(true);
    }

    private HttpTask call(boolean head) {
        try {
            return new HttpTask(head ? request().newBuilder().head().build() : request(), null, head);
        } catch (RuntimeException e) {
            return new HttpTask(null, e, head);
        }
    }

    private Request request() {
        HttpUrl target = url != null ? HttpUrl.get(url) : parsedUrl;
        if (localServer != null) {
            HttpUrl local = HttpUrl.get(localServer);
            target = target.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
        }
        Request.Builder builder = new Request.Builder().url(target);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FileEntry entry : files) {
                multipart.addFormDataPart(entry.name != null ? entry.name : fieldName, entry.fileName,
                        RequestBody.create(entry.file, MediaType.parse("application/octet-stream")));
            }
            builder.post(multipart.build());
        } else if (body != null) {
            builder.post(RequestBody.create(body, service));
        } else if (!params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.post(form.build());
        }
        return builder.build();
    }
}
