package com.lorrabex.offlinenurseryrhymes42.ypylibs.googlecast.queue;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

public class YPYQueueUtils {

    /**
     * New items of the same media as the given ones (so a queueLoad takes them afresh), then item.
     */
    public static MediaQueueItem[] rebuildQueueAndAppend(List<MediaQueueItem> items, MediaQueueItem item) {
        // One slot more for the appended item; an empty list gives a queue holding just item.
        MediaQueueItem[] queue = new MediaQueueItem[items.size() + 1];
        for (int i = 0; i < items.size(); i++) {
            MediaQueueItem old = items.get(i);
            // Item ids are not copied, so the receiver takes these as new items.
            queue[i] = new MediaQueueItem.Builder(old.getMedia()).setAutoplay(old.getAutoplay())
                    .setPreloadTime(old.getPreloadTime()).build();
        }
        queue[items.size()] = item;
        return queue;
    }
}
