// Stand-in for the content server that the app's cloud function lists and the app downloads
// templates from, which can't be had: a small HTTP server on this machine's loopback address
// that serves the files of one folder (the sample templates in stubs/content, listed in its
// catalogue.json) and gives that catalogue with URLs that point back to itself. Settings (system
// properties): content.server.port (default 0, any free port) and content.server.dir (default
// stubs/content, relative to the working directory).
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContentServer {

    public static final String PORT_PROPERTY = "content.server.port";
    public static final String DIR_PROPERTY = "content.server.dir";

    /**
     * Catalogue fields that hold a file name of the folder and are given out as URLs.
     */
    private static final String[] URL_FIELDS = {"templateBw", "templateColor", "templateThumbUrl", "templateDataUrl"};

    private static ContentServer running;
    private static boolean started;

    private final ServerSocket socket;
    private final File root;

    private ContentServer(int port, File root) throws IOException {
        this.root = root.getCanonicalFile();
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::accept, "content-server");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Starts the server from the settings unless one is running, and returns the running one.
     */
    public static synchronized ContentServer start() throws IOException {
        if (running == null) {
            running = new ContentServer(Integer.getInteger(PORT_PROPERTY, 0), new File(System.getProperty(DIR_PROPERTY, "stubs/content")));
            started = true;
        }
        return running;
    }

    /**
     * Starts the server on the first call; afterwards returns the running one, or null after stop.
     */
    public static synchronized ContentServer startOnce() throws IOException {
        return started ? running : start();
    }

    /**
     * Stops the running server, if any: its URLs are refused from then on.
     */
    public static synchronized void stop() throws IOException {
        if (running != null) {
            running.socket.close();
            running = null;
        }
    }

    public String getBaseUrl() {
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort() + "/";
    }

    /**
     * The entries of catalogue.json keyed by their "key", each file name turned into its URL here.
     */
    public HashMap<String, Object> catalogue() throws IOException {
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        List<Map<String, Object>> entries;
        try (Reader reader = Files.newBufferedReader(new File(root, "catalogue.json").toPath(), StandardCharsets.UTF_8)) {
            entries = gson.fromJson(reader, new TypeToken<List<Map<String, Object>>>() { }.getType());
        }
        HashMap<String, Object> catalogue = new HashMap<>();
        for (Map<String, Object> entry : entries) {
            HashMap<String, Object> item = new HashMap<>(entry);
            for (String field : URL_FIELDS) {
                item.put(field, getBaseUrl() + item.get(field));
            }
            catalogue.put((String) item.get("key"), item);
        }
        return catalogue;
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread thread = new Thread(() -> serve(client), "content-server-request");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // stop() closed the socket
            }
        }
    }

    /**
     * Answers one request with the file that its path names in the folder, or with 404.
     */
    private void serve(Socket client) {
        try (Socket s = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            // The headers are read to their end, so closing the socket does not reset the answer.
            for (String line = request; line != null && !line.isEmpty(); line = in.readLine()) {
            }
            String[] parts = request != null ? request.split(" ") : new String[0];
            File file = parts.length > 1 ? file(parts[1]) : null;
            OutputStream out = s.getOutputStream();
            if (file == null) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private File file(String target) throws IOException {
        File file = new File(root, target.split("\\?")[0]).getCanonicalFile();
        return file.isFile() && file.getPath().startsWith(root.getPath() + File.separator) ? file : null;
    }
}
