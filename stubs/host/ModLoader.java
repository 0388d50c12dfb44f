// Stand-in for NeoForge's mod loader: constructs the mod and posts the host's events.
package host;

public final class ModLoader {
    public static void main(String[] args) {
    }
}
