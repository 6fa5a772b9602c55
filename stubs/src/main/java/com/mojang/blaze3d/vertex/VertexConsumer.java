// Stand-in for Blaze3D (vertex consumer): plain holder that takes no vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
