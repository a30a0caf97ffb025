package com.mojang.blaze3d.matrix;

/**
 * Stand-in for the host's transform stack. The stand-in draws text only, so it holds nothing.
 */
public class MatrixStack {
}
