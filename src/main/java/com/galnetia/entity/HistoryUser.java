package com.galnetia.entity;

/**
 * One entry of the login history: the account's email and when it last signed in. Stored as JSON
 * by UserHelper.
 */
public class HistoryUser {
    private String email;
    private String password;
    private long time;

    public HistoryUser(String email, String password, long time) {
        this.email = email;
        this.password = password;
        this.time = time;
    }

    public String getEmail() {
        return email;
    }

    public long getTime() {
        return time;
    }

    /** Two entries are the same account when their email is the same. */
    @Override
    public boolean equals(Object o) {
        return o instanceof HistoryUser && java.util.Objects.equals(email, ((HistoryUser) o).email);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(email);
    }
}
