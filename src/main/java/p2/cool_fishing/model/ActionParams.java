/*
 * Action codes that name which map, list, handbook or leaders screen to show, or which map add
 * flow to start.
 */
package p2.cool_fishing.model;

public enum ActionParams {
    SHOW_TROPHY_MAP,
    ADD_TROPHY_MAP,
    SHOW_BASE_MAP,
    ADD_BASE_MAP,
    SHOW_FISH_LIST,
    SHOW_KNOT_LIST,
    SHOW_LIST_REPORT,
    SHOW_HAND_BOOK,
    SHOW_USERS_MAP,
    SHOW_LEADERS
}
