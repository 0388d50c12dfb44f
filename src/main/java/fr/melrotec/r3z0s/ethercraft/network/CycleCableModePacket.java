/*
 * Asks the server to advance the mode of one side of a fluid cable and plays a click to confirm.
 * The packet holds the cable position and the face to change. Unlike the other packets in this
 * package, handle is an instance method that reads those fields directly.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CycleCableModePacket(BlockPos pos, Direction direction) implements CustomPacketPayload
{
    public static final Type<CycleCableModePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "cycle_cable_mode"));

    /**
     * Decodes the position and then the direction, in the same order they are written and matching
     * the record's component order.
     */
    public static final StreamCodec<FriendlyByteBuf, CycleCableModePacket> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, CycleCableModePacket::pos,
                    Direction.STREAM_CODEC, CycleCableModePacket::direction,
                    CycleCableModePacket::new
            );

    public void handle(IPayloadContext ctx)
    {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            // The player must be within 4 blocks of interaction reach before anything changes; out
            // of reach, nothing happens.
            if (level != null && ctx.player().canInteractWithBlock(pos, 4.0))
            {
                BlockEntity blockEntity = level.getBlockEntity(pos);
                if (blockEntity instanceof FluidCableBlockEntity cable)
                {
                    // Only the face named by direction is cycled; how the modes advance is defined
                    // by FluidCableBlockEntity.
                    cable.cycleMode(direction);
                    if (level instanceof ServerLevel serverLevel)
                    {
                        // The click sound is looked up by id on each use. If the lookup yields
                        // null, the mode change still stands but no sound plays. Passing null as
                        // the player means all nearby players hear the click.
                        SoundEvent clickSound = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minecraft:ui.button.click"));

                        if (clickSound != null)
                        {
                            serverLevel.playSound(null, pos, clickSound, SoundSource.BLOCKS, 0.5f, 1.0f);
                        }
                    }
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
