/*
 * Reply target for a comment: the replied comment's id, its floor number and a nested author with
 * an id and a nickname. Unlike the other beans here, neither it nor ReplyAuthorBean implements
 * Serializable.
 */
package com.soltavan.rosymance.model.bean;

/**
 * 回复的评论
 */

public class ReplyToBean {

    private ReplyAuthorBean author;
    /**
     * Floor number of the replied comment, kept as a raw int.
     */
    private int floor;
    private String _id;

    public ReplyAuthorBean getAuthor() {
        return author;
    }

    public int getFloor() {
        return floor;
    }

    public String get_id() {
        return _id;
    }

    public void setAuthor(ReplyAuthorBean author) {
        this.author = author;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * 回复的评论的作者
     */
    public static class ReplyAuthorBean {

        /**
         * 该用户ID
         */
        private String _id;

        /**
         * Nickname text of the replied comment's author, stored as given.
         */
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public String get_id() {
            return _id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

}
