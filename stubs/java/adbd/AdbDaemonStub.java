/*
 * Serves the adb wire protocol on a loopback port, with one thread per client, answering connects
 * and shell opens in the order they arrive.
 */
package adbd;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a device's adb daemon (adbd) over TCP, on loopback: it takes a connection (CNXN,
 * without asking for a key), opens shell:command streams, runs each command with sh and writes
 * its output back (WRTE, each acknowledged with OKAY), then closes the stream (CLSE).
 * Run on its own: java adbd.AdbDaemonStub [port].
 */
public final class AdbDaemonStub implements AutoCloseable {
    private static final int CNXN = 0x4e584e43;
    private static final int OPEN = 0x4e45504f;
    private static final int OKAY = 0x59414b4f;
    private static final int CLSE = 0x45534c43;
    private static final int WRTE = 0x45545257;
    private static final int MAX_DATA = 4096;

    private final ServerSocket server;

    public AdbDaemonStub(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "adbd-stub");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread session = new Thread(() -> serve(client), "adbd-stub-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            int nextId = 1;
            while (true) {
                // Unlike adbd, which drops a packet whose magic is not the complement of its
                // command, this stub never checks the magic or the checksum and skips every
                // command except CNXN and OPEN.
                int[] header = read(in);
                byte[] data = new byte[header[3]];
                in.readFully(data);
                if (header[0] == CNXN) {
                    send(out, CNXN, 0x01000000, MAX_DATA, "device::\0".getBytes(StandardCharsets.UTF_8));
                } else if (header[0] == OPEN) {
                    String service = new String(data, StandardCharsets.UTF_8).replace("\0", "");
                    int remote = header[1];
                    int local = nextId++;
                    send(out, OKAY, local, remote, new byte[0]);
                    if (service.startsWith("shell:")) {
                        byte[] output = run(service.substring("shell:".length()));
                        for (int at = 0; at < output.length; at += MAX_DATA) {
                            byte[] chunk = new byte[Math.min(MAX_DATA, output.length - at)];
                            System.arraycopy(output, at, chunk, 0, chunk.length);
                            send(out, WRTE, local, remote, chunk);
                            int[] okay = read(in);
                            in.readFully(new byte[okay[3]]);
                        }
                    }
                    send(out, CLSE, local, remote, new byte[0]);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static byte[] run(String command) throws IOException, InterruptedException {
        // Commands run with the host's sh, not on an Android device, so the output is whatever the
        // host's shell prints.
        Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (InputStream stream = process.getInputStream()) {
            stream.transferTo(output);
        }
        process.waitFor();
        return output.toByteArray();
    }

    private static void send(OutputStream out, int command, int arg0, int arg1, byte[] data) throws IOException {
        int check = 0;
        for (byte b : data) {
            check += b & 0xff;
        }
        ByteBuffer header = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        header.putInt(command).putInt(arg0).putInt(arg1).putInt(data.length).putInt(check).putInt(~command);
        out.write(header.array());
        out.write(data);
        out.flush();
    }

    private static int[] read(DataInputStream in) throws IOException {
        byte[] bytes = new byte[24];
        in.readFully(bytes);
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        return new int[]{header.getInt(), header.getInt(), header.getInt(), header.getInt()};
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        try (AdbDaemonStub daemon = new AdbDaemonStub(args.length > 0 ? Integer.parseInt(args[0]) : 5555)) {
            System.out.println("adbd stub on 127.0.0.1:" + daemon.getPort());
            Thread.currentThread().join();
        }
    }
}
