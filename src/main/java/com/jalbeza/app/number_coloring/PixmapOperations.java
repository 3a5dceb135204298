/*
 * Keeps an editable picture as a libGDX Pixmap and a parallel int array of its pixels. It also
 * holds a reference copy captured from the screen and a tiling texture, and applies brush stamps,
 * plain and texture-tinted flood fills, undo and texture selection to them. The screen is read
 * into pixmap and pixmapColored and copied into pixelsData and pixelsDataColored. The fills edit
 * pixelsData, and pixmap is then rebuilt from that array. createPixmap must run before
 * createColoredPixmap, the fills and setNewPixmap, because those use the intBuffer and undoData it
 * sets. After a fill, labels whose centre lies in the filled area are hidden or shown.
 */
package com.jalbeza.app.number_coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Queue;
import com.badlogic.gdx.utils.ScreenUtils;
import com.jalbeza.app.number_coloring.data.OperationData;
import com.jalbeza.app.number_coloring.data.PixelObject;
import com.jalbeza.app.number_coloring.data.TextureEnum;
import com.jalbeza.app.number_coloring.data.UndoData;
import com.jalbeza.app.number_coloring.data.UndoRedoManager;
import com.jalbeza.app.number_coloring.helpers.EventException;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PixmapOperations {
    /**
     * Breadth-first work queues for floodFill and floodFillTexture; being static, every instance
     * shares them, and each fill clears its queue before seeding it.
     */
    private static Queue<Vector2> queue = new Queue<>();
    private static Queue<PixelObject> queueColor = new Queue<>();
    /**
     * Working picture; fills and undo dispose it and replace it with a new Pixmap built from
     * pixelsData.
     */
    private Pixmap pixmap = null;
    /**
     * Reference picture whose pixel at the start point decides whether a fill may proceed at all.
     */
    private Pixmap pixmapColored = null;
    private Pixmap pixmapTexture = null;
    private int width;
    private int height;
    /**
     * One int per pixel, row-major, so pixel (x, y) is at index width * y + x; the fills write
     * here, not into pixmap.
     */
    int[] pixelsData;
    /**
     * Same layout as pixelsData but copied from pixmapColored; only read, at the first pixel of a
     * fill.
     */
    int[] pixelsDataColored;

    /**
     * Used to turn a label's y into a row of the visited grid; it stays 0 until setViewportHeight
     * is called.
     */
    private float viewportHeight = 0;
    UndoData undoData;
    ArrayList<Label> labelsList;

    private TextureEnum textureEnum;

    IntBuffer intBuffer;
    IntBuffer intBufferColored;
    UndoRedoManager undoRedoManager;

    /**
     * Without the labels list the fills always return null, and pixmapTexture stays null until
     * updatePixmapTexture loads a file.
     */
    public PixmapOperations(int width, int height) {
        this.width = width;
        this.height = height;

      pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
      pixmapColored = new Pixmap(width, height, Pixmap.Format.RGBA8888);
    }

    /**
     * Also loads a default texture, so floodFillTexture and checkColor can sample it right away.
     */
    public PixmapOperations(int width, int height, ArrayList<Label> labelsList) {
        this.width = width;
        this.height = height;

        this.labelsList = labelsList;

      pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
      pixmapColored = new Pixmap(width, height, Pixmap.Format.RGBA8888);
      pixmapTexture = new Pixmap(Gdx.files.internal("texture/"+"tex2.jpg"));
    }

    /**
     * Returns true only when the reference pixel at (x, y) differs from the working pixel and
     * equals either color itself or the texel at (x, y) multiplied channel by channel with color.
     */
    private boolean checkColor (float x, float y, int color) {

        // The texture tiles over the picture: with a 200-pixel-wide texture, x = 450 samples texel
        // column 50.
        int textX = (int)(x%pixmapTexture.getWidth());
        int textY = (int) (y%pixmapTexture.getHeight());

        boolean result = false;
//wykrycie czy kliknięto na ten sam kolor
        if (pixmapColored.getPixel((int) x, (int) y) == pixmap.getPixel((int) x, (int) y))
        {
            // The working pixel already matches the reference here, so the point counts as done.
            return false;
        }

        //zmiana tekstrury na kolor po multiplikacji


        else {
            float r = Math.max(0.0f, new Color(pixmapTexture.getPixel(textX, textY)).r * new Color(color).r);
            r = Math.min(1.0f, r);
            float g = Math.max(0.0f, new Color(pixmapTexture.getPixel(textX, textY)).g * new Color(color).g);
            g = Math.min(1.0f, g);
            float b = Math.max(0.0f, new Color(pixmapTexture.getPixel(textX, textY)).b * new Color(color).b);
            b = Math.min(1.0f, b);
            float a = 1;
            // Worked example: a texel with red 0.5 times a cursor colour with red 1.0 gives red
            // 0.5; alpha is always forced to 1.
            int newColor = Color.rgba8888(new Color(r, g, b, a));

            if (newColor == pixmapColored.getPixel((int) x, (int) y) || color ==  pixmapColored.getPixel((int) x, (int) y) )
            {
                return true;
            }
        }
        return result;
    }

    /**
     * Stamps onto pixmap only; pixelsData does not see the stamp until the picture is captured
     * again, and a later fill or undo rebuilds pixmap from pixelsData.
     */
    private void drawCircle(float x, float y, int col){
        Pixmap pixmapCircle = new Pixmap(200, 200, Pixmap.Format.RGBA8888);   //nowa pixmapa
        pixmapCircle.setColor(col);
        pixmapCircle.fillCircle(100,100,10);
        // The 200 by 200 stamp is centred on (x, y), but only a radius 10 circle is filled inside
        // it; the rest stays transparent, so it leaves the picture as it is.
        pixmap.drawPixmap(pixmapCircle, (int)x - pixmapCircle.getWidth()/2 , (int) y - pixmapCircle.getHeight()/2); // rysowanie paletki
        pixmapCircle.dispose();
    }

    public static Pixmap getFrameBufferPixmap(int x, int y, int w, int h) {
        // Pack alignment 1 keeps rows tightly packed, so the w * h RGBA pixels fill the Pixmap
        // buffer exactly with no row padding.
        Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        ByteBuffer pixels = pixmap.getPixels();
        // glReadPixels takes (x, y) as the lower-left corner of the region, and row 0 of the
        // result is the region's bottom row.
        Gdx.gl.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);

        return pixmap;
    }

    /**
     * Only the width and height of the pixmap argument are used; the array is copied from the
     * start of the new buffer, and an array longer than width * height throws
     * BufferOverflowException.
     */
    public Pixmap convertArrayToPixmap(int[] array, Pixmap pixmap){

        Pixmap pixmap1 = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), Pixmap.Format.RGBA8888);
        IntBuffer intBuffer2 = pixmap1.getPixels().asIntBuffer();
        intBuffer2.put(array);
        return pixmap1;
    }


    public void createColoredPixmap(){

        if(pixmapColored != null){
            pixmapColored.dispose();
        }

        pixmapColored = getFrameBufferPixmap(0,0,width, height);
        intBufferColored = (pixmapColored.getPixels().asIntBuffer());
        // The array is sized from intBuffer, which createPixmap sets, so createPixmap has to run
        // first.
        pixelsDataColored = new int[intBuffer.limit()];
        intBufferColored.get(pixelsDataColored);
    }

    public void createPixmap(){

        if(pixmap != null){
            pixmap.dispose();
        }
        this.pixmap = getFrameBufferPixmap(0,0,width, height);
        pixmap.setFilter(Pixmap.Filter.NearestNeighbour);

        intBuffer = (pixmap.getPixels().asIntBuffer());
        pixelsData = new int[intBuffer.limit()];

        intBuffer.get(pixelsData);

        // A new UndoData starts an empty undo history each time a picture is captured.
        undoData = new UndoData();
    }

    public void dispose(){
        if(pixmap != null){
            pixmap.dispose();
            pixmap = null;
        }

        if(pixmapColored != null){
            pixmapColored.dispose();
            pixmapColored = null;
        }

        if(pixmapTexture != null){
            pixmapTexture.dispose();
            pixmapTexture = null;
        }

        pixelsData = null;
        pixelsDataColored = null;

        // intBuffer, intBufferColored and labelsList are null until createPixmap and
        // createColoredPixmap ran, and without the labels constructor.
        if(intBuffer != null){
            intBuffer.clear();
        }
        intBuffer = null;

        if(intBufferColored != null){
            intBufferColored.clear();
        }
        intBufferColored = null;

        if(labelsList != null){
            labelsList.clear();
        }
        labelsList = null;

        textureEnum = null;

    }

    /**
     * Stamps discs along the segment from (x, y) to about (x - trans_x, y - trans_y), starting at
     * the far end. Example: trans_x = -50 and trans_y = 0 give a length of 50 and stamps at x +
     * 50, x + 30 and x + 10. A zero offset stamps nothing.
     */
    public void drawPixel(float x, float y, float trans_x, float trans_y, int col){
        float drawx = x;
        float drawy = y;

        Vector2 punkt1 = new Vector2((int)(drawx - trans_x),(int)(drawy - trans_y));  //ruchem myszy zarejestrowany punkt
        Vector2 punkt2 = new Vector2(drawx, drawy);                          //punkt na rysunku rozpoczecia rysowania
        // Vector2.sub changes punkt1 in place and returns it, so punkt3 and punkt1 are the same
        // vector.
        Vector2 punkt3 = punkt1.sub(punkt2);                           //wektor współrzędnych rysowania linii
        int i =0;
        float dlugosc = punkt3.len();

        while(i < dlugosc)    //zmienna i ruchoma odpowiedzialna za rysowanie
        {
            float remaining = dlugosc - i;
            // With equal minimum and maximum, clamp rescales the vector to exactly that length
            // while keeping its direction.
            punkt3.clamp(remaining, remaining);      //odwrócenie pomiaru od końca
            drawCircle(punkt3.x + x, punkt3.y + y, col);
            // The step of 20 equals the stamp's diameter (radius 10), so consecutive discs just
            // touch.
            i += 20;
        }
    }


    /**
     * Breadth-first fill of the 4-connected region around (x, y) in pixelsData, stopped by black
     * outline pixels and pixels already holding col. It then rebuilds pixmap and updates the
     * labels whose centre was filled. If the start test fails, nothing is filled, no undo entry is
     * made and null is returned.
     */
    public Label floodFill(float x, float y, int col, OperationData operationData) {
        int width, height;
        width = pixmap.getWidth();
        height = pixmap.getHeight();
        // Only filled pixels are marked, so rejected pixels may be dequeued again, but they are
        // rejected again the same way.
        boolean visited[][] = new boolean[width][height];

        int pixelColor;
        int outlineColor = Color.rgba8888(Color.BLACK);
        // The shared static queue may still hold points from an earlier call, so it is emptied
        // first.
        queue.clear();
        queue.addFirst(new Vector2(x, y));

        int startColor = -1;
        int i = 0;
        int j = 0;
        boolean firstPixInitialize = false;
        Vector2 vector = null;
        int wht;
        boolean once = false;
        while(queue.size > 0) {
            vector = queue.removeFirst();
            i = (int)vector.x;
            j = (int)vector.y;
            if(i >= 0 && i < pixmap.getWidth() && j >= 0 && j < pixmap.getHeight())
                if(!visited[i][j]){
                    pixelColor = pixelsData[pixmap.getWidth()*j+i];


                    // Until a pixel has been filled, startColor is re-read from the reference at
                    // every dequeued pixel.
                    if(firstPixInitialize == false){
                        startColor = pixelsDataColored[pixmapColored.getWidth()*j+i];
                        Gdx.app.log("check fill ", " " + " " + startColor + " " + col);

                    }
                    if(OperationData.Eraser.equals(operationData)){

                        wht = Color.rgba8888(Color.WHITE);

                        // The eraser forces startColor to white on every pixel, so it only proceeds when
                        // col is white; any other col leaves the picture unchanged.
                        startColor = wht;
                    }
                    // A pixel is filled only if it is not the black outline, not already the
                    // target colour, and the colour sampled at the start point equals col; startColor is
                    // never re-read after the first fill, so the whole region is judged by that
                    // one start sample.
                    if((pixelColor != outlineColor) && (pixelColor != col) && (startColor == col)){
                        if(once == false){
                            // A single snapshot of the picture before its first change, so one
                            // undo reverts the whole fill.
                            undoData.addToUndoList(pixelsData);
                            once =true;
                        }
                        visited[i][j] = true;
                        pixelsData[pixmap.getWidth()*j+i] = col;
                        firstPixInitialize = true;

                        // Neighbours are queued unchecked; out-of-range or already visited ones
                        // are dropped when they are dequeued.
                        queue.addLast(new Vector2(i+1,j));
                        queue.addLast(new Vector2(i-1,j));
                        queue.addLast(new Vector2(i,j+1));
                        queue.addLast(new Vector2(i,j-1));

                    }
                }
        }//WHILE

        if(pixmap != null){
            pixmap.dispose();
        }

        // The rebuilt pixmap takes its size from the disposed one.
        pixmap = convertArrayToPixmap(pixelsData, pixmap);

        Label hideLabel = null;
        if(labelsList != null && labelsList.size() > 0){
            for(Label label: labelsList){
                // The label centre is flipped into a row: with viewportHeight 800 and a centre y
                // of 100 the row is 699.
                if(visited[(int)(label.getX() + label.getPrefWidth()/2)][(int) ((viewportHeight -1) - (label.getY() + label.getPrefHeight()/2))] == true){
                    if(OperationData.Fill.equals(operationData)) {
                        label.setVisible(false);
                    }else{
                        label.setVisible(true);
                    }
                    // When several labels lie in the filled area, the last one in list order is
                    // returned.
                    hideLabel = label;
                }
            }
        }

        return hideLabel;
    }

    /**
     * Like floodFill, but each filled pixel gets its texel from the tiled texture multiplied by
     * colCursor. Whether anything is filled is decided once by checkColor at the start point, and
     * col is not used.
     */
    public Label floodFillTexture(float x, float y, int col, int colCursor, OperationData operationData) {
        int width, height;
        width = pixmap.getWidth();
        height = pixmap.getHeight();
        boolean visited[][] = new boolean[width][height];

        int pixColor;
        int pixelColor;
        int outlineColor = Color.rgba8888(Color.BLACK);
        queueColor.clear();
        // Each queued point carries the texel at its wrapped coordinates, so the tint is computed
        // when the point is dequeued.
        queueColor.addFirst(new PixelObject(new Vector2(x, y), pixmapTexture.getPixel((int)(x%pixmapTexture.getWidth()), (int)(y%pixmapTexture.getHeight()))));   //wyciąganie koloru z tekstury zamiast ekranu

        pixmapTexture.setColor(colCursor);
        Color colorPixCurs = new Color(colCursor);

        boolean m = false;
        int i = 0;
        int j = 0;
        boolean firstPixInitialize = false;
        PixelObject vector = null;
        int wht;
        boolean once = false;

        while(queueColor.size > 0) {
            vector = queueColor.removeFirst();     //koordynaty pixela
            i = (int)vector.getPoint().x;
            j = (int)vector.getPoint().y;

            // The tinted colour is computed before the bounds check, so it is also computed for
            // points that are then dropped.
            float r = Math.max(0.0f, new Color(vector.getColor()).r * colorPixCurs.r);
            r = Math.min(1.0f, r);
            float g = Math.max(0.0f, new Color(vector.getColor()).g * colorPixCurs.g);
            g = Math.min(1.0f, g);
            float b = Math.max(0.0f, new Color(vector.getColor()).b * colorPixCurs.b);
            b = Math.min(1.0f, b);
            float a = 1;
            int newColor = Color.rgba8888(new Color(r, g, b, a));


            if(i >= 0 && i < pixmap.getWidth() && j >= 0 && j < pixmap.getHeight())
                if(!visited[i][j]){
                    pixelColor = pixelsData[pixmap.getWidth()*j+i];


                    if(firstPixInitialize == false){
                        pixColor = pixelsDataColored[pixmapColored.getWidth()*j+i];

                        // m is tested at the start point (x, y), not at (i, j); once a pixel is
                        // filled it is not re-evaluated, so the rest of the region follows the
                        // first answer.
                        m = checkColor(x, y, colCursor);
                    }
                    if(OperationData.Eraser.equals(operationData)){

                        wht = Color.rgba8888(Color.WHITE);

                    }
                    // There is no test against the target colour, so the fill spreads over every
                    // 4-connected non-black pixel, and only visited stops it from filling a pixel
                    // twice.
                    if((pixelColor != outlineColor) && (m == true)){
                        if(once == false){
                            undoData.addToUndoList(pixelsData);
                            once =true;
                        }
                        visited[i][j] = true;
                        pixelsData[pixmap.getWidth()*j+i] = newColor;
                        firstPixInitialize = true;

                        // For i = 0 or j = 0 the modulo is -1, but that neighbour lies outside the
                        // picture and is dropped by the bounds check.
                        queueColor.addLast(new PixelObject(new Vector2(i+1,j), pixmapTexture.getPixel((i+1)%pixmapTexture.getWidth(), (j)%pixmapTexture.getHeight())));
                        queueColor.addLast(new PixelObject(new Vector2(i-1,j), pixmapTexture.getPixel((i-1)%pixmapTexture.getWidth(), (j)%pixmapTexture.getHeight())));
                        queueColor.addLast(new PixelObject(new Vector2(i,j+1), pixmapTexture.getPixel((i)%pixmapTexture.getWidth(), (j+1)%pixmapTexture.getHeight())));
                        queueColor.addLast(new PixelObject(new Vector2(i,j-1), pixmapTexture.getPixel((i)%pixmapTexture.getWidth(), (j-1)%pixmapTexture.getHeight())));


                    }
                }
        }//WHILE

        if(pixmap != null){
            pixmap.dispose();
        }

        pixmap = convertArrayToPixmap(pixelsData, pixmap);

        Label hideLabel = null;
        if(labelsList != null && labelsList.size() > 0){
            for(Label label: labelsList){
                if(visited[(int)(label.getX() + label.getPrefWidth()/2)][(int) ((viewportHeight -1) - (label.getY() + label.getPrefHeight()/2))] == true){
                    if(OperationData.Fill.equals(operationData)) {
                        label.setVisible(false);
                    }else{
                        label.setVisible(true);
                    }
                    hideLabel = label;
                }
            }
        }

        return hideLabel;
    }


    /**
     * Reads one colour from a tightly packed RGBA byte array with four bytes per pixel;
     * coordinates from width or height onward give null.
     */
    public Color getPixel(int x, int y, int width, int height, byte[] pixels) {
        // Coordinates from width or height on are outside the image.
        if (x >= width || y >= height) return null;
        // Example: x = 3, y = 2, width = 10 gives byte (3 + 20) * 4 = 92.
        int idx = (x + (y * width)) * 4;   // byte pos
        // Masking with 0xFF turns Java's signed byte into the range 0 to 255.
        final int r = pixels[idx ] & 0xFF;
        final int g = pixels[idx + 1] & 0xFF;
        final int b = pixels[idx + 2] & 0xFF;
        final int a = pixels[idx + 3] & 0xFF;

        return new Color(r / 255f, g / 255f, b / 255f, a / 255f);
    }

    /**
     * Reads from pixelsData, not pixmap, so strokes drawn by drawPixel are not seen until the
     * picture is captured again.
     */
    public int getPixelColor(int x, int y){
        int i;
        try{
            i = pixelsData[y * pixmap.getWidth() + x];

        }catch(ArrayIndexOutOfBoundsException e){
            // An index past either end of the array gives white, and the exception is posted on
            // the default EventBus instead of being thrown.
            i = Color.rgba8888(Color.WHITE);
            EventBus.getDefault().post(new EventException(e));
        }
        return i;
    }

    public Pixmap getPixmap() {
        return pixmap;
    }

    public TextureEnum getTextureEnum() {
        return textureEnum;
    }

    public Texture getTextureFromBuffer(int x, int y, int width, int height){
        // Reads the screen region into a new texture and returns that texture, not the region
        // around it.
        return ScreenUtils.getFrameBufferTexture(x,y, width, height).getTexture();
    }

    public float getViewportHeight() {
        return viewportHeight;
    }

    /**
     * Makes the texture's pixels the working picture and copies them into pixelsData; the undo
     * history and the reference picture are left unchanged.
     */
    public void saveTextureAsPixmap(Texture texture){
        if(!texture.getTextureData().isPrepared()){
            texture.getTextureData().prepare();
        }

        // consumePixmap hands over the texture's pixmap; the previous pixmap is disposed unless it
        // is the one handed back.
        Pixmap consumed = texture.getTextureData().consumePixmap();
        if(pixmap != null && pixmap != consumed){
            pixmap.dispose();
        }
        this.pixmap  = consumed;
        intBuffer = (pixmap.getPixels().asIntBuffer());
        pixelsData = new int[intBuffer.limit()];

        intBuffer.get(pixelsData);
    }

    public void setNewPixmap(int x, int y, int w, int h){
        // The current pixels are pushed before they are replaced, so undoPixmap can restore them;
        // undoData comes from createPixmap, which must have run before.
        undoData.addToUndoList(pixelsData);

        try{
            if(pixmap != null){
                pixmap.dispose();
            }
            pixmap = getFrameBufferPixmap(x,y, w, h);
            intBuffer = (pixmap.getPixels().asIntBuffer());
            pixelsData = new int[intBuffer.limit()];

            intBuffer.get(pixelsData);

        }catch(OutOfMemoryError e){

            // An out-of-memory error is posted on the default EventBus instead of being thrown.
            EventBus.getDefault().post(new EventException(e));
        }
    }

    public void setTextureEnum(TextureEnum textureEnum) {
        this.textureEnum = textureEnum;
    }

    public void setViewportHeight(float viewportHeight) {
        this.viewportHeight = viewportHeight;
    }

    /**
     * Restores the pixels taken from the undo list and rebuilds pixmap; returns false and changes
     * nothing when no earlier picture is returned.
     */
    public boolean undoPixmap(){
        int[] data = undoData.getFromUndoList();

        // An array of length 1 from the undo list is taken to mean there is nothing to undo.
        if(data.length != 1){
            if(pixmap != null){
                pixmap.dispose();
            }
            this.pixelsData = data;
            pixmap = convertArrayToPixmap(pixelsData, this.pixmap);

            return true;
        }

        return false;
    }

    /**
     * Loads the texture file chosen by textureEnum into pixmapTexture for the texture fill and
     * checkColor.
     */
    public void updatePixmapTexture(){

        FileHandle fileHandle = null;

        if(textureEnum ==null)
             textureEnum = TextureEnum.TEXNULL;


        String textureFile = null;
        switch (textureEnum){
            case TEX1:
                textureFile = "texture/"+"tex2.jpg";
                break;
            case TEX2:
                 textureFile = "texture/"+"tex7_200.jpg";
                break;

            case TEX3:
                 textureFile = "texture/"+"tex9_200.png";
                break;

            case TEX4:
                 textureFile = "texture/"+"tex10_200.jpg";
                break;

            case TEX5:
                 textureFile = "texture/"+"tex11_200.jpg";
                break;

            case TEX6:
                 textureFile = "texture/"+"tex12_200.jpg";
                break;

            case TEXGLITTERSILVER:
                textureFile = "texture/"+"silver_glitter_v2.png";
                break;

            case TEXGLITTERGOLD:
                textureFile = "texture/"+"gold_glitter_v2.png";
                break;
            case TEX01:
                textureFile = "texture/"+"01.png";
                break;

            case TEX02:
                textureFile = "texture/"+"02.png";
                break;

            case TEX03:
                textureFile = "texture/"+"03.png";
                break;

            case TEX04:
                textureFile = "texture/"+"04.png";
                break;

            case TEX05:
                textureFile = "texture/"+"05.png";
                break;

            case TEX06:
                textureFile = "texture/"+"06.png";
                break;

            case TEX07:
                textureFile = "texture/"+"07.png";
                break;

            case TEX08:
                textureFile = "texture/"+"08.png";
                break;

            case TEX09:
                textureFile = "texture/"+"09.png";
                break;

            case TEX10:
                textureFile = "texture/"+"10.png";
                break;

            case TEX11:
                textureFile = "texture/"+"11.png";
                break;

            case TEX12:
                textureFile = "texture/"+"12.png";
                break;

            case TEX13:
                textureFile = "texture/"+"13.png";
                break;

            case TEX14:
                textureFile = "texture/"+"14.png";
                break;

            case TEX15:
                textureFile = "texture/"+"15.png";
                break;

            case TEX16:
                textureFile = "texture/"+"16.png";
                break;

            case TEX17:
                textureFile = "texture/"+"17.png";
                break;

            case TEX18:
                textureFile = "texture/"+"18.png";
                break;

            case TEX19:
                textureFile = "texture/"+"19.png";
                break;

            case TEX20:
                textureFile = "texture/"+"20.png";
                break;

            case TEX21:
                textureFile = "texture/"+"21.png";
                break;

            case TEX22:
                textureFile = "texture/"+"22.png";
                break;

            case TEX23:
                textureFile = "texture/"+"23.png";
                break;

            case TEX24:
                textureFile = "texture/"+"24.png";
                break;

            case TEX25:
                textureFile = "texture/"+"25.png";
                break;

            case TEX26:
                textureFile = "texture/"+"26.png";
                break;

            case TEX27:
                textureFile = "texture/"+"27.png";
                break;

            case TEX28:
                textureFile = "texture/"+"28.png";
                break;

            case TEX29:
                textureFile = "texture/"+"29.png";
                break;

            case TEX30:
                textureFile = "texture/"+"30.png";
                break;

            case TEX31:
                textureFile = "texture/"+"31.png";
                break;

            case TEX32:
                textureFile = "texture/"+"32.png";
                break;

            case TEX33:
                textureFile = "texture/"+"wzorek1_v3.png";
                break;


        }

        // Any constant without a case leaves textureFile null, so no file is looked up.
        if(textureFile != null){
            fileHandle = Gdx.files.internal(textureFile);
        }

        if(fileHandle != null && fileHandle.exists()){

             // The previous texture is disposed only when a new file replaces it, so without
             // one the fill keeps the texture it had.
             if(pixmapTexture != null){
                 pixmapTexture.dispose();
             }
             this.pixmapTexture = new Pixmap(fileHandle);
             this.pixmapTexture.setFilter(Pixmap.Filter.BiLinear);
        }

    }
}
