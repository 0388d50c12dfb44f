/*
 * Lets a player collect the experience stored in a SimpleFurnaceXPBlockEntity. The client sends
 * the furnace position. On the main thread, handle checks the block entity type and the player's
 * distance, takes the stored amount through collectXP and grants it to the player.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SimpleFurnaceXPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CollectXpPacketSimpleFurnaceXP(BlockPos pos) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<CollectXpPacketSimpleFurnaceXP> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "collect_xp_simple_furnace_xp"));

    public static final StreamCodec<RegistryFriendlyByteBuf, CollectXpPacketSimpleFurnaceXP> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, CollectXpPacketSimpleFurnaceXP::pos,
                    CollectXpPacketSimpleFurnaceXP::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CollectXpPacketSimpleFurnaceXP packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            Level level = player.level();
            BlockPos pos = packet.pos();

            BlockEntity blockEntity = level.getBlockEntity(pos);
            // closerThan compares the furnace position with the player's block position and
            // requires strictly less than 8 blocks between them.
            if (blockEntity instanceof SimpleFurnaceXPBlockEntity be && pos.closerThan(player.blockPosition(), 8.0)) {
                int xp = be.collectXP();
                // An amount of zero or less gives nothing and plays no sound, so collecting from
                // an empty furnace is silent.
                if (xp > 0) {
                    player.giveExperiencePoints(xp);
                    // Passing null as the player makes the orb pickup sound play for everyone
                    // nearby, including the collector, at volume 0.8 and normal pitch.
                    level.playSound(null, pos, SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.8f, 1.0f);
                }
            }
        });
    }
}
