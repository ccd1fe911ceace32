package com.selsatec.android;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * A list whose observers hear of every change: each change notifies them with an
 * {@link UpdateDataToObserver} that tells what was done ({@link UpdateTypeToObserver}) and with
 * which element.
 */
public class ArrayListObservable<T> extends Observable {
    private ArrayList<T> dataList = new ArrayList<T>();

    /** The backing list. Changes made on it directly notify nobody. */
    public ArrayList<T> getDataList() {
        return dataList;
    }

    /** Replaces the backing list; notifyObservers: tell the observers now. */
    public void putDataList(ArrayList<T> dataList, boolean notifyObservers) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        if (notifyObservers)
            notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.unknow, null));
    }

    public T get(int index) {
        return dataList.get(index);
    }

    public int size() {
        return dataList.size();
    }

    public void add(T element) {
        add(element, true);
    }

    public void add(T element, boolean notifyObservers) {
        dataList.add(element);
        if (notifyObservers)
            notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.add, element));
    }

    public void add(int index, T element) {
        add(index, element, true);
    }

    public void add(int index, T element, boolean notifyObservers) {
        dataList.add(index, element);
        if (notifyObservers)
            notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.add, element));
    }

    public T remove(int index, boolean notifyObservers) {
        T removed = dataList.remove(index);
        if (notifyObservers)
            notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.remove, removed));
        return removed;
    }

    public void clear(boolean notifyObservers) {
        dataList.clear();
        if (notifyObservers)
            notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.clear, null));
    }

    /** Notifies every observer at once, whether or not the list changed. */
    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }

    @Override
    public void notifyObservers() {
        notifyObservers(null);
    }

    public void removeObserver(Observer observer) {
        deleteObserver(observer);
    }

    /** What a change did. */
    public enum UpdateTypeToObserver {
        add, remove, clear, unknow
    }

    /** What observers receive: the kind of change, and the element concerned (may be null). */
    public static class UpdateDataToObserver<E> {
        private UpdateTypeToObserver updateType;
        private E extraData;

        public UpdateDataToObserver(UpdateTypeToObserver updateType, E extraData) {
            this.updateType = updateType;
            this.extraData = extraData;
        }

        public UpdateTypeToObserver getUpdateType() {
            return updateType;
        }

        public E getExtraData() {
            return extraData;
        }
    }
}
