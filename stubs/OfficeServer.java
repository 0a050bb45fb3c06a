/*
 * Stand-in for the office program that the data terminal exchanges data with over TCP; it is not
 * part of the app. Each connection sends one first line and gets:
 *   "ITEMS"  -> BEGIN, every non-empty line of the tab-separated catalogue file, END;
 *   "CODES"  -> nothing: the lines that follow (code, quantity, price and "##" lines) are read
 *               until the terminal closes its side, then appended to the received file;
 *   anything else (the greeting) -> one line echoing it back.
 * Start: java stubs/OfficeServer.java <port> <items.tsv> <received-file>   (port 0 = any free one)
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

public final class OfficeServer implements Runnable, AutoCloseable {
    private final ServerSocket server;
    private final Path items;
    private final Path received;

    public OfficeServer(int port, Path items, Path received) throws IOException {
        this.server = new ServerSocket(port);
        this.items = items;
        this.received = received;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Serves one connection after another until closed. */
    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                serve(socket);
            } catch (IOException e) {
                if (!server.isClosed()) System.err.println("office: " + e.getMessage());
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        String request = in.readLine();
        if (request == null) return;
        if (request.equalsIgnoreCase("ITEMS")) {
            int n = 0;
            out.write("BEGIN\n");
            for (String line : Files.readAllLines(items, StandardCharsets.UTF_8)) {
                if (line.isEmpty()) continue;
                out.write(line + "\n");
                n++;
            }
            out.write("END\n");
            out.flush();
            System.out.println("office: sent " + n + " items");
        } else if (request.equalsIgnoreCase("CODES")) {
            List<String> lines = new ArrayList<>();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isEmpty()) lines.add(line);
            }
            Files.write(received, lines, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            System.out.println("office: stored " + lines.size() + " lines in " + received);
        } else {
            out.write(request + "\n");
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws IOException {
        OfficeServer office = new OfficeServer(Integer.parseInt(args[0]), Path.of(args[1]), Path.of(args[2]));
        System.out.println("office: listening on port " + office.getPort());
        office.run();
    }
}
