// Stand-in for Blaze3D (pose stack): plain holder, nothing is transformed.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
