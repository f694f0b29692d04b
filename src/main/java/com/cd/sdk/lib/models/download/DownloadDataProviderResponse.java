package com.cd.sdk.lib.models.download;

import com.cd.sdk.lib.models.BaseModel;

import java.util.List;

/**
 * Generic data-provider result holding an id, a single item or a list of `BaseModel` subtypes, and
 * a success flag.
 */
public class DownloadDataProviderResponse<T extends BaseModel> {

    public Integer id;
    public T item;
    public List<T> itemList;

    public boolean isSuccess;

}
