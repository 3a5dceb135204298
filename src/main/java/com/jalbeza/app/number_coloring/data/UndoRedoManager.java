/*
 * Keeps two bounded LIFO stacks of UndoRedoData, one for undo and one for redo. Each add evicts
 * and disposes the oldest entry once a stack exceeds ten entries, clearing disposes every entry,
 * and the get methods pop the newest entry, which then no longer belongs to the manager.
 */
package com.jalbeza.app.number_coloring.data;

import com.jalbeza.app.number_coloring.helpers.EventException;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class UndoRedoManager {
    private LinkedList<UndoRedoData> undoListData = new LinkedList<>();
    private LinkedList<UndoRedoData> redoListData = new LinkedList<>();

    public void addToRedoList(UndoRedoData _data) {
        // Checked before adding, so each stack holds at most eleven entries: at size 11 the oldest
        // is disposed and removed, then the new one is appended.
        if (redoListData.size() > 10) {
            redoListData.getFirst().dispose();
            redoListData.removeFirst();
        }

        try {
            redoListData.add(_data);
        } catch (OutOfMemoryError e) {
            EventBus.getDefault().post(new EventException(e));
        }
    }

    public void addToUndoList(UndoRedoData _data) {
        if (undoListData.size() > 10) {
            undoListData.getFirst().dispose();
            undoListData.removeFirst();
        }

        try {
            undoListData.add(_data);
        } catch (OutOfMemoryError e) {
            EventBus.getDefault().post(new EventException(e));
        }
    }

    public void clearRedoList() {
        // Entries are disposed before they are dropped, so their Pixmaps are freed here.
        for (UndoRedoData data : redoListData) data.dispose();
        redoListData.clear();
    }

    public void clearUndoList() {
        for (UndoRedoData data : undoListData) data.dispose();
        undoListData.clear();
    }

    public UndoRedoData getRedoData() {
        UndoRedoData data = new UndoRedoDataBuilder().createUndoData();
        // On an empty stack the caller gets a fresh entry with id 0 and a null enum, pixels and
        // Pixmap, so check getRedoListSize first or handle those nulls; getUndoData behaves the
        // same way.
        if (redoListData.size() != 0) {
            data = redoListData.getLast();
            redoListData.removeLast();
        } else {
            clearRedoList();
        }
        return data;
    }

    public int getRedoListSize() {
        return redoListData.size();
    }

    public UndoRedoData getUndoData() {
        UndoRedoData data = new UndoRedoDataBuilder().createUndoData();
        if (undoListData.size() != 0) {
            data = undoListData.getLast();
            undoListData.removeLast();
        } else {
            clearUndoList();
        }
        return data;
    }

    public int getUndoListSize() {
        return undoListData.size();
    }
}
