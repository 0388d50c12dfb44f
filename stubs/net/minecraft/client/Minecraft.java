// Stand-in for Minecraft's Minecraft: only what EtherCraft calls.
package net.minecraft.client;

import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    // A fixed window: 1920x1080 at GUI scale 2.
    public static final int GUI_WIDTH = 960, GUI_HEIGHT = 540;
    @Nullable public Player player;
    @Nullable public Level level;
    public final Font font = new Font();
    @Nullable public Screen screen;
    private final ClientPacketListener connection = new ClientPacketListener();
    private final EntityModelSet entityModels = new EntityModelSet();

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * A null screen stays null here, while Minecraft's setScreen swaps in the title screen when
     * there is no level and the death screen for a dead player.
     */
    public void setScreen(@Nullable Screen newScreen) {
        Screen old = this.screen;
        if (old != null && old != newScreen) old.removed();
        this.screen = newScreen;
        if (newScreen != null) newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    @Nullable
    public ClientPacketListener getConnection() { return player == null ? null : connection; }

    public EntityModelSet getEntityModels() { return entityModels; }
}
