// Stand-in for OpenVPN's config parser (shortened name d.a.a.h.d_2): reads the first remote and keeps the text.
package d.a.a.h;

import java.io.BufferedReader;
import java.io.IOException;

import vpn.launch.f_2;

public class d_2 {
    private final f_2 profile = new f_2();

    /** Reads an OpenVPN config; "remote host [port]" gives the server, 1194 when no port is named. */
    public void a(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            text.append(line).append('\n');
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote") && words.length > 1 && profile.remoteHost == null) {
                profile.remoteHost = words[1];
                profile.remotePort = words.length > 2 ? Integer.parseInt(words[2]) : 1194;
            }
        }
        if (profile.remoteHost == null) {
            throw new IOException("No remote in config");
        }
        profile.config = text.toString();
    }

    public f_2 a() {
        return profile;
    }
}
