package com.sy.view.album.controller;

import java.util.List;

/**
 * Hands a path list too large for an Intent extra from the photo chooser to the preview screen.
 */
public class TransferDataManager {
    private static final TransferDataManager INSTANCE = new TransferDataManager();
    private List<String> transferData;

    public static TransferDataManager getInstance() {
        return INSTANCE;
    }

    public void setTransferData(List<String> transferData) {
        this.transferData = transferData;
    }

    public List<String> getTransferData() {
        return transferData;
    }
}
