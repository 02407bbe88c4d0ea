/*
 * Serves a two-level list of store categories to an expandable list view. setData replaces the
 * whole list of groups, and each group carries its own list of children. The count and item
 * methods index into that list by position. Group rows use the platform's two-line built-in layout
 * to show title and coment, and child rows use the one-line layout to show the title only. Group
 * and child ids are just their positions.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Категории магазина: корневые группы и их подкатегории.
 */
public class AnimatedExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * A root category. Its items list starts empty, so a group built without children reports 0
     * children instead of throwing.
     */
    public static class GroupItem {
        public int parent_id;
        public String title;
        public String coment;
        public String url_image;
        public List<ChildItem> items = new ArrayList<>();
    }

    /**
     * A subcategory. This adapter shows only its title; id_catygory and url_image are carried for
     * callers.
     */
    public static class ChildItem {
        public int id_catygory;
        public String title;
        public String url_image;
    }

    private final LayoutInflater inflater;
    /**
     * Starts empty so getGroupCount returns 0 before the first setData.
     */
    private List<GroupItem> items = new ArrayList<>();

    public AnimatedExpandableAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself rather than a copy, then makes the attached view ask again for
     * counts and rows. A null list would make getGroupCount throw NullPointerException.
     */
    public void setData(List<GroupItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Reads the group's own children list; a position outside the group list throws
     * IndexOutOfBoundsException.
     */
    public int getRealChildrenCount(int groupPosition) {
        return items.get(groupPosition).items.size();
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getRealChildrenCount(groupPosition);
    }

    @Override
    public GroupItem getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).items.get(childPosition);
    }

    /**
     * The position is the id, so group 2 gets id 2.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across groups: child 0 of every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when the list view hands back no recycled row; a recycled row keeps its
        // layout and just gets new texts.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        }
        GroupItem item = getGroup(groupPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.coment);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same recycling as the group rows, but with the one-line layout, whose only text view is
        // text1.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).title);
        return convertView;
    }

    /**
     * Returning true lets child rows receive clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
