// Stand-in for Minecraft's MultiBufferSource: only what EtherCraft calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        @Override
        public VertexConsumer getBuffer(RenderType renderType) { return VertexConsumer.NONE; }

        /**
         * Does nothing here; Minecraft's flushes its batched buffers.
         */
        public void endBatch() {}
    }
}
