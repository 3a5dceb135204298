/*
 * Extends the libGDX orthographic camera with a projection shifted by an origin fraction of a
 * virtual size, optional clamping against world edges, and zoom snapping. setWorldBounds builds
 * four thin edge boxes. translate records the previous position so that ensureBounds can undo a
 * step toward a visible edge, and translateSafe runs translate, ensureBounds and update in that
 * order. resize picks a portrait or landscape VirtualViewport, and updateViewport turns it into
 * the camera's viewport size. update rebuilds the projection, view, combined and inverse matrices
 * and the frustum that the bounds and visibility checks read.
 */
package com.jalbeza.app.number_coloring.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.jalbeza.app.number_coloring.Const;

public class OrthoCamera extends OrthographicCamera implements Const {

    /**
     * Edge boxes from setWorldBounds; they stay null until it is called, and ensureBounds and
     * isInsideBounds read them.
     */
    BoundingBox left;
    BoundingBox right;
    BoundingBox top;
    BoundingBox bottom = null;

    Vector3 tmp = new Vector3();
    /**
     * Position just before the last translate, used by ensureBounds to roll back one axis.
     */
    Vector3 lastPosition = new Vector3();

    VirtualViewport virtualViewport;
    /**
     * setPosition subtracts viewport size times origin, and update shifts the projection by
     * virtual size times origin.
     */
    Vector2 origin = new Vector2();
    /**
     * The unshifted coordinates last passed to setPosition.
     */
    Vector2 pos = new Vector2();

    float initialX, initialY;


    public OrthoCamera() {

        // The this(...) call leaves origin at (0, 0), and position is still the default here, so
        // initialX/initialY record the starting position.
        this(new VirtualViewport(WIDTH, HEIGHT));

        this.initialX = position.x;
        this.initialY = position.y;
    }

    /**
     * Here x and y set the origin, not the position, so initialX and initialY still hold the
     * default position.
     */
    public OrthoCamera(float x, float y) {
        this(new VirtualViewport(WIDTH, HEIGHT), x, y);

        this.initialX = position.x;
        this.initialY = position.y;
    }

    public OrthoCamera(VirtualViewport _virtualViewport) {
        this(_virtualViewport, 0, 0);
    }

    public OrthoCamera(VirtualViewport _virtualViewport, float x, float y) {

        this.virtualViewport = _virtualViewport;
        this.origin.set(x, y);
    }

    private void snapCameraInView() {
        // Both halves are clamped so the view stays within 0..viewportWidth and 0..viewportHeight.
        float halfViewportWidth = (this.viewportWidth * this.zoom) / 2;
        float halfViewportHeight = (this.viewportHeight * this.zoom) / 2;

        if (position.x - halfViewportWidth < 0) {
            position.x = position.x + Math.abs(position.x - halfViewportWidth);
        } else if (position.x + halfViewportWidth > this.viewportWidth) {
            position.x = position.x - Math.abs(this.viewportWidth - (position.x + halfViewportWidth));
        }
        if (position.y + halfViewportHeight > this.viewportHeight) {
            position.y = position.y - Math.abs(position.y + halfViewportHeight - this.viewportHeight);
        } else if (position.y - halfViewportHeight < 0) {
            position.y = position.y + Math.abs(position.y - halfViewportHeight);
        }
    }

    public void attemptZoom(float zoom, boolean checkResetBounds) {
        this.zoom = zoom;
        if (checkResetBounds) {
            snapCameraInView();
        }
    }

    public void ensureBounds() {
        // On each axis a move is undone only if it went toward an edge box that is already
        // visible; moves away from that edge are kept. The frustum tested is the one from the last
        // update, which translateSafe has not yet redone.
        if (frustum.boundsInFrustum(left) && position.x < lastPosition.x) {
            position.set(lastPosition.x, position.y, 0);
        } else if (frustum.boundsInFrustum(right) && position.x > lastPosition.x) {
            position.set(lastPosition.x, position.y, 0);
        }

        if (frustum.boundsInFrustum(top) && position.y > lastPosition.y) {
            position.set(position.x, lastPosition.y, 0);
        } else if (frustum.boundsInFrustum(bottom) && position.y < lastPosition.y) {
            position.set(position.x, lastPosition.y, 0);
        }
    }

    public Vector2 getOrigin() {
        return origin;
    }

    public Vector2 getPos() {
        return pos;
    }

    public VirtualViewport getVirtualViewport() {
        return virtualViewport;
    }

    public boolean isInFrustum(Vector3 place) {
        return frustum.pointInFrustum(place);
    }

    public boolean isInsideBounds() {
        // True when any of the four edges is visible.
        return frustum.boundsInFrustum(left) || frustum.boundsInFrustum(right) || frustum.boundsInFrustum(top) || frustum.boundsInFrustum(bottom);
    }

    public void resize() {

        //Should init base on orientation
        setVirtualViewport(Gdx.graphics.getHeight() > Gdx.graphics.getWidth() ? new VirtualViewport(720f, 1280f) : new VirtualViewport(1280f, 720f));

        updateViewport();

    }

    public void setOrigin(Vector2 origin) {
        this.origin = origin;
    }

    public void setPosition(float x, float y) {
        // With origin (0.5, 0.5), a 720 by 1280 viewport and setPosition(1000, 1000), position
        // becomes (640, 360) while pos keeps (1000, 1000).
        position.set(x - (viewportWidth * this.origin.x), y - (viewportHeight * this.origin.y), 0);
        pos.set(x, y);
    }

    public void setVirtualViewport(VirtualViewport _virtualViewport) {
        this.virtualViewport = _virtualViewport;
    }

    public void setWorldBounds(int x1, int y1, int x2, int y2) {

        left = new BoundingBox(new Vector3(x1, 0, 0), new Vector3(x1, y2, 0));
        right = new BoundingBox(new Vector3(x2, 0, 0), new Vector3(x2, y2, 0));
        top = new BoundingBox(new Vector3(0, y2, 0), new Vector3(x2, y2, 0));
        bottom = new BoundingBox(new Vector3(0, y1, 0), new Vector3(x2, y1, 0));
    }

    @Override
    public void translate(float x, float y) {
        // Recorded before moving so that ensureBounds can return to it.
        lastPosition.set(position.x, position.y, 0);
        super.translate(x, y);
    }

    public void translateSafe(float x, float y) {
        // ensureBounds must follow translate, which sets lastPosition, and update comes last so
        // the matrices and frustum reflect the corrected position.
        translate(x, y);
        ensureBounds();
        update();
    }

    /**
     * Converts screen coordinates to world coordinates.
     *
     * @param xPos
     * @param yPos
     * @return Vector2 point.
     */
    public Vector2 unprojectCoordinates(float xPos, float yPos) {
        Vector3 touchPoint = new Vector3(xPos, yPos, 0);
        unproject(touchPoint);
        return new Vector2(touchPoint.x, touchPoint.y);
    }

    @Override
    public void update() {

        float w = virtualViewport.getVirtualWidth();
        float h = virtualViewport.getVirtualHeight();
        // With viewportWidth 720, zoom 1, virtual width 720 and origin.x 0, x1 is -360 and x2 is
        // 360; origin.x 0.5 shifts this to 0 and 720.
        float x1 =
                ((-viewportWidth * zoom) * 0.5f) + w * origin.x;
        float x2 =
                ((viewportWidth * zoom) * 0.5f) + w * origin.x;
        float y1 =
                ((viewportHeight * zoom) * 0.5f) + h * origin.y;
        float y2 =
                ((-viewportHeight * zoom) * 0.5f) + h * origin.y;

        // y1, the positive half, is passed as top and y2 as bottom, so y grows upward.
        projection.setToOrtho(x1, x2, y2, y1, Math.abs(near), Math.abs(far));

        view.setToLookAt(position, tmp.set(position).add(direction), up);
        this.combined.set(this.projection);
        Matrix4.mul(combined.val, this.view.val);
        this.invProjectionView.set(this.combined);
        Matrix4.inv(this.invProjectionView.val);
        // Rebuilt from the inverse matrix so that isInFrustum, isInsideBounds and ensureBounds
        // test the new view.
        this.frustum.update(invProjectionView);
    }

    public void updateViewport() {
        // libGDX setToOrtho sets viewportWidth and viewportHeight, centers position on them and
        // calls the overridden update.
        setToOrtho(false, virtualViewport.getWidth(), virtualViewport.getHeight());
    }

}
