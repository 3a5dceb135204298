package com.jalbeza.app.number_coloring.listeners;

/**
 * Lets the shared code start the host's camera or gallery pickers.
 */
public interface AndroidImageOpener {

    /**
     * Opens Camera Activity for taking photo to send widget.
     * @return - void
     */
    void selectPhotoFromCamera();

    /**
     * Opens Gallery Activity for selecting photo to send widget.
     * @return - void
     */
    void selectPhotoFromGallery();
}
