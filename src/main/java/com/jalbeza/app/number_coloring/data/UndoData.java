/*
 * Keeps up to five int array snapshots as a stack: addToUndoList pushes a copy, and
 * getFromUndoList pops the newest.
 */
package com.jalbeza.app.number_coloring.data;

import com.jalbeza.app.number_coloring.helpers.EventException;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class UndoData {
    LinkedList<int[]> undoListData = new LinkedList<>();

    public void addToUndoList(int[] _data) {
        // Because the check happens before adding, adding a sixth snapshot drops the oldest first.
        if (undoListData.size() > 4) {
            undoListData.removeFirst();
        }

        try {
            // The clone means later writes to the caller's array leave the snapshot intact; if
            // that allocation fails, nothing is added and the error is posted as an
            // EventException.
            undoListData.add(_data.clone());
        } catch (OutOfMemoryError e) {
            EventBus.getDefault().post(new EventException(e));
        }
    }

    public void clearUndoList() {
        undoListData.clear();
    }

    public int[] getFromUndoList() {
        // Returned as-is when nothing is stored, so an empty list yields a one-element array
        // holding 0.
        int[] pixels = {0};
        if (undoListData.size() != 0) {
            pixels = undoListData.getLast();
            undoListData.removeLast();
        } else {
            clearUndoList();
        }
        return pixels;
    }
}
