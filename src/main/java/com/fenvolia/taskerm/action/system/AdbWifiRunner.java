package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;
import android.provider.Settings;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ResultFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Runs a shell command through an adb daemon over TCP: connects (CNXN), opens shell:command, and
 * reads what it writes until it closes. Daemons that ask for a key (AUTH) are refused.
 */
public final class AdbWifiRunner extends ActionExecuteResult<AdbWifiInput> {
    private static final int CNXN = 0x4e584e43;
    private static final int OPEN = 0x4e45504f;
    private static final int OKAY = 0x59414b4f;
    private static final int CLSE = 0x45534c43;
    private static final int WRTE = 0x45545257;
    private static final int AUTH = 0x48545541;
    private static final int LOCAL_ID = 1;

    public AdbWifiRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<AdbWifiInput, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(AdbWifiInput input) {
        if (input.getCommand() == null || input.getCommand().isEmpty()) {
            return new ErrorResult("No command");
        }
        boolean toggle = Boolean.TRUE.equals(input.getToggleDebugging());
        int debugging = Settings.Global.getInt(getService().getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        try {
            if (toggle) {
                Settings.Global.putInt(getService().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
            }
            String host = input.getHost() == null || input.getHost().isEmpty() ? "127.0.0.1" : input.getHost();
            int port = input.getPort() == null || input.getPort().isEmpty() ? 5555 : Integer.parseInt(input.getPort().trim());
            return ResultFactory.success(new AdbWifiOutput(shell(host, port, input.getCommand(), (input.getTimeout() == null ? 1 : input.getTimeout()) * 1000)));
        } catch (IOException | RuntimeException e) {
            return new ErrorResult(e);
        } finally {
            if (toggle) {
                Settings.Global.putInt(getService().getContentResolver(), Settings.Global.ADB_ENABLED, debugging);
            }
        }
    }

    private static String shell(String host, int port, String command, int timeout) throws IOException {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), timeout);
            socket.setSoTimeout(timeout);
            OutputStream out = socket.getOutputStream();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            send(out, CNXN, 0x01000000, 4096, "host::\0");
            int[] header = read(in);
            if (header[0] == AUTH) {
                throw new IOException("The adb daemon asks for a key");
            }
            skip(in, header);
            send(out, OPEN, LOCAL_ID, 0, "shell:" + command + "\0");
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while (true) {
                header = read(in);
                byte[] data = new byte[header[3]];
                in.readFully(data);
                if (header[0] == WRTE) {
                    output.write(data);
                    send(out, OKAY, LOCAL_ID, header[1], "");
                } else if (header[0] == CLSE) {
                    send(out, CLSE, LOCAL_ID, header[1], "");
                    return output.toString(StandardCharsets.UTF_8.name());
                }
            }
        }
    }

    private static void send(OutputStream out, int command, int arg0, int arg1, String payload) throws IOException {
        byte[] data = payload.getBytes(StandardCharsets.UTF_8);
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

    private static void skip(DataInputStream in, int[] header) throws IOException {
        in.readFully(new byte[header[3]]);
    }
}
