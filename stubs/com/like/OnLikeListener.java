// Stand-in for the Like Button library's OnLikeListener (com.like, not served): a tap's new state.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
