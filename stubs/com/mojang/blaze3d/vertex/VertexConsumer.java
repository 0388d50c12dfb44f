// Stand-in for Mojang's VertexConsumer: only what EtherCraft calls.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer NONE = new VertexConsumer() {};
}
