// Stand-in for the host (Minecraft with Forge), not the real API: the console that plays it.
package net.minecraft.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;
import org.lwjgl.glfw.GLFW;

/** Reads one action a line from standard input ('#' starts a comment); see shared/HOST.md. */
public final class Console {
    private Console() {}

    public static void main(String[] args) throws Exception {
        Host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                run(line, line.split("\\s+"));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static void run(String line, String[] w) throws Exception {
        if (w[0].equals("tabs")) Host.tabs().forEach(System.out::println);
        else if (w[0].equals("keys")) Host.keys().forEach(System.out::println);
        else if (w.length < 2) System.out.println("unknown: " + line);
        else if (w[1].startsWith("/")) Host.command(w[0], line.substring(line.indexOf('/') + 1));
        else switch (w[1]) {
            case "login" -> Host.login(w[0]);
            case "logout" -> Host.logout(w[0]);
            case "use" -> Host.use(w[0], new ResourceLocation("lorsavel:uno_table"));
            // The key action always presses U, and use always right-clicks the Uno table; any
            // further words on the line are ignored.
            case "key" -> Host.key(w[0], GLFW.GLFW_KEY_U);
            case "click" -> Host.click(w[0], Integer.parseInt(w[2]), Integer.parseInt(w[3]), w.length > 4 ? Integer.parseInt(w[4]) : 0);
            case "shot" -> Host.shot(w[0], w[2], w.length > 4 ? Integer.parseInt(w[3]) : -1, w.length > 4 ? Integer.parseInt(w[4]) : -1);
            default -> System.out.println("unknown: " + line);
        }
    }
}
