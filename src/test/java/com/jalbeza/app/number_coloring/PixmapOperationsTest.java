package com.jalbeza.app.number_coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jalbeza.app.number_coloring.data.OperationData;
import com.jalbeza.app.number_coloring.data.UndoData;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PixmapOperationsTest {
    /**
     * Colours are RGBA8888 ints with alpha in the low byte, the form Pixmap.getPixel returns them
     * in.
     */
    static final int W = 30, H = 10, BLACK = 0x000000ff, WHITE = 0xffffffff, RED = 0xff0000ff, GREEN = 0x00ff00ff;

    /**
     * A 30x10 picture: black lines at x 10 and 20 split it into regions A, B and C, each with its
     * label; the answer key paints A and C red, B green.
     */
    @Test
    public void floodFillColoursOneRegionUpToItsLinesAndEdgesAndOnlyWithItsKeyColour() {
        GameHost host = new GameHost(GameHost.start(GameHost.GameActivity.class, null)); // Gdx and GL for the labels' font
        try {
            ArrayList<Label> labels = new ArrayList<>();
            BitmapFont font = new BitmapFont();
            PixmapOperations ops = new PixmapOperations(W, H, labels);
            // The viewport is as tall as the picture, so the label positions below map one to one
            // onto picture rows.
            ops.setViewportHeight(H);
            ops.pixelsData = new int[W * H];
            ops.pixelsDataColored = new int[W * H];
            for (int i = 0; i < W * H; i++) {
                // Rows are W wide, so index 41 is pixel (11, 1).
                int x = i % W;
                ops.pixelsData[i] = x == 10 || x == 20 ? BLACK : WHITE;
                // Answer key: columns 0-9 and 21-29 red (A, C), 11-19 green (B), the lines
                // unchanged.
                ops.pixelsDataColored[i] = x == 10 || x == 20 ? BLACK : x > 10 && x < 20 ? GREEN : RED;
            }
            ops.undoData = new UndoData();
            for (int x : new int[] {5, 15, 25}) { // label centres at (x, 5) in the picture's top-down rows
                Label label = new Label(String.valueOf(x), new Label.LabelStyle(font, Color.BLACK));
                // Stage y counts up from the bottom. For H = 10, row 5 from the top is y 4, less
                // half the label height to centre it.
                label.setPosition(x - label.getPrefWidth() / 2, H - 1 - 5 - label.getPrefHeight() / 2);
                labels.add(label);
            }

            assertSame(labels.get(0), ops.floodFill(3, 3, RED, OperationData.Fill));
            assertFalse(labels.get(0).isVisible());
            // The fill reaches the picture's corners but stops at the line at x 10, leaving B
            // white.
            assertEquals(RED, ops.getPixmap().getPixel(0, 0));
            assertEquals(RED, ops.getPixmap().getPixel(9, 9));
            assertEquals(BLACK, ops.getPixmap().getPixel(10, 4));
            assertEquals(WHITE, ops.getPixmap().getPixel(11, 4));

            // This snapshot proves that the refused fills below change no pixel data.
            int[] before = ops.pixelsData.clone();
            assertNull(ops.floodFill(15, 5, RED, OperationData.Fill)); // B's key is green
            assertNull(ops.floodFill(-1, 5, RED, OperationData.Fill)); // outside the picture
            assertNull(ops.floodFill(W, 5, RED, OperationData.Fill));
            assertTrue(Arrays.equals(before, ops.pixelsData));
            assertTrue(labels.get(1).isVisible());

            // Starting at (29, 9) checks that the last column and row are inside the picture.
            assertSame(labels.get(2), ops.floodFill(W - 1, H - 1, RED, OperationData.Fill)); // from the corner
            assertEquals(RED, ops.getPixmap().getPixel(21, 0));
            assertEquals(WHITE, ops.getPixmap().getPixel(19, 0));
            assertEquals(WHITE, ops.getPixelColor(W, H - 1)); // past the last pixel: white, no exception

            // The eraser whitens A again and shows its label, but the black line stays.
            assertSame(labels.get(0), ops.floodFill(3, 3, WHITE, OperationData.Eraser));
            assertTrue(labels.get(0).isVisible());
            assertEquals(WHITE, ops.getPixmap().getPixel(0, 0));
            assertEquals(BLACK, ops.getPixmap().getPixel(10, 0));
        } finally {
            host.dispose();
        }
    }

    @Test
    public void aBrushStrokeStampsOnlyItsCirclesAndAPixelReadsBackAsItsBytes() {
        GameHost host = new GameHost(GameHost.start(GameHost.GameActivity.class, null));
        try {
            PixmapOperations ops = new PixmapOperations(300, 300);
            ops.getPixmap().setColor(WHITE);
            ops.getPixmap().fill();
            ops.drawPixel(150, 150, -10, 0, RED); // a 10 pixel stroke to the right: one radius 10 circle at (160, 150)
            assertEquals(RED, ops.getPixmap().getPixel(160, 150));
            assertEquals(WHITE, ops.getPixmap().getPixel(100, 150)); // inside the 200 by 200 stamp, outside its circle
            assertEquals(WHITE, ops.getPixmap().getPixel(160, 200));

            byte[] pixels = {(byte) 0xff, 0, 0, (byte) 0xff, 0x33, 0x66, (byte) 0x99, (byte) 0xff}; // red, then 336699 in a 2 by 1 picture
            assertEquals(new Color(0x336699ff), ops.getPixel(1, 0, 2, 1, pixels));
            assertEquals(Color.RED, ops.getPixel(0, 0, 2, 1, pixels));
            assertNull(ops.getPixel(2, 0, 2, 1, pixels));
            ops.dispose();
        } finally {
            host.dispose();
        }
    }

    @Test
    public void aScreenClosedEarlyOrAfterAFillWithNoTextureFileDisposesCleanly() {
        GameHost host = new GameHost(GameHost.start(GameHost.GameActivity.class, null));
        try {
            new PixmapOperations(W, H).dispose(); // no labels, no snapshot taken
            PixmapOperations ops = new PixmapOperations(W, H, new ArrayList<>());
            ops.setTextureEnum(null); // no texture file for it
            ops.updatePixmapTexture();
            ops.dispose(); // the texture it holds is disposed here, once
        } finally {
            host.dispose();
        }
    }
}
