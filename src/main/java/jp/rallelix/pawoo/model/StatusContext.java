/*
 * Holds the statuses before and after one status in its thread.
 */
package jp.rallelix.pawoo.model;

import java.util.List;

public class StatusContext {
    public List<Status> ancestors;
    public List<Status> descendants;
}
