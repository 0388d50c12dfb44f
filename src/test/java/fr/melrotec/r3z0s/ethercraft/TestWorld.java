package fr.melrotec.r3z0s.ethercraft;

import host.ModLoader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

// A fresh world with the mod loaded, and what a player does in it: place, use, tick, press a screen's button.
public final class TestWorld {
    public final ServerLevel level;
    public final ServerPlayer player;

    public TestWorld() {
        ModLoader.newServer();
        level = ModLoader.level();
        player = ModLoader.player();
    }

    public <T extends BlockEntity> T place(BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState(), 3);
        @SuppressWarnings("unchecked")
        T be = (T) level.getBlockEntity(pos);
        return be;
    }

    // The game's order: the block with the item in hand, the block without it, then the item itself.
    public InteractionResult use(BlockPos pos, Direction face) {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        BlockState state = level.getBlockState(pos);
        // With an empty hand, the block is used as if an item had passed it on.
        ItemInteractionResult withItem = ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (!stack.isEmpty()) {
            withItem = state.useItemOn(stack, level, player, InteractionHand.MAIN_HAND, hit);
            if (withItem.consumesAction()) return withItem.result();
        }
        // Only a pass to the default interaction reaches useWithoutItem; other results that
        // consume nothing go straight to the item.
        if (withItem == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            InteractionResult result = state.useWithoutItem(level, player, hit);
            if (result.consumesAction()) return result;
        }
        // An empty hand with nothing consumed gives PASS.
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
    }

    public InteractionResult use(BlockPos pos) {
        return use(pos, Direction.UP);
    }

    public void hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    // Puts the stack down on the open menu's slot as a left click with it carried does; what the slot leaves goes back to the player.
    public void putInSlot(ItemStack stack, int slot) {
        AbstractContainerMenu menu = player.containerMenu;
        menu.setCarried(stack);
        menu.clicked(slot, 0, ClickType.PICKUP, player);
        // The carried stack is cleared next, whatever the inventory took.
        player.getInventory().add(menu.getCarried());
        menu.setCarried(ItemStack.EMPTY);
    }

    public void fill(BlockPos from, BlockPos to, Block block) {
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) level.setBlock(pos, block.defaultBlockState(), 3);
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) level.tick();
    }

    public static Screen screen() {
        // This is null while no screen is open.
        return Minecraft.getInstance().screen;
    }

    public static void press(String label) {
        press(label, 0);
    }

    // Presses the n-th shown button of the open screen whose label contains the text.
    public static void press(String label, int n) {
        int seen = 0;
        for (GuiEventListener child : screen().children()) {
            if (child instanceof Button button && button.visible && button.active
                    && button.getMessage().getString().contains(label) && seen++ == n) {
                button.onPress();
                return;
            }
        }
        // A missing button fails the test and names the screen.
        throw new AssertionError("No button \"" + label + "\" #" + n + " on " + screen());
    }
}
