package com.peldavia.photosilhouettecreator.eraser;

import android.graphics.Path;

/**
 * One eraser stroke kept for undo: its path in bitmap coordinates and its stroke width.
 */
public class PaintModel {
    /**
     * The path is stored by reference, so later changes to that Path object change this stroke.
     */
    private Path path;
    private int width;

    public PaintModel(Path path, int width) {
        this.path = path;
        this.width = width;
    }

    public Path getPath() {
        return this.path;
    }

    public int getWidth() {
        return this.width;
    }
}
