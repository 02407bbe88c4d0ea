/*
 * Keeps a set of strings under the key basket_key in the private preferences file basket_market.
 * The public methods read the set as an array, count it, replace it whole, drop one entry by array
 * index, or drop the key. The private helpers make the same kinds of set edits for any key. A
 * stored set has no fixed order, so the index passed to remove refers to the order getValue
 * produces from the current set.
 */
package p2.cool_fishing.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PreferenceMarket {

        private SharedPreferences filterOptions;

        public PreferenceMarket(Context context) {

            filterOptions = context.getSharedPreferences("basket_market", Context.MODE_PRIVATE);

        }

        public SharedPreferences getBasket() {
            return filterOptions;
        }

        public boolean isValue() {

            return filterOptions.contains("basket_key");

        }

        /**
         * Returns an empty array when the key is absent.
         */
        public String[] getValue() {

            Set<String> set = filterOptions.getStringSet("basket_key", new HashSet<String>());
            return set.toArray(new String[set.size()]);

        }

        public void setValue(Set<String> value) {

            SharedPreferences.Editor editor = filterOptions.edit();
            editor.putStringSet("basket_key", value);
            editor.apply();

        }

        public int getCount(){

            if (isValue()) {

                Set<String> value = filterOptions.getStringSet("basket_key", new HashSet<String>());
                return value.size();

            }
            return 0;

        }

        /**
         * Copies the stored entries into a new set, adds value and writes the result back. A null
         * value writes nothing, and a value that is already present ends up stored once.
         */
        private void setStringData(String value, String key){

            if (value != null) {

                Set<String> set = new HashSet<String>();
                SharedPreferences.Editor editor = filterOptions.edit();

                if (filterOptions.contains(key)) {

                    Set<String> sSet = filterOptions.getStringSet(key, new HashSet<String>());
                    String[] arr = sSet.toArray(new String[sSet.size()]);

                    for (String s : arr) {

                        if (!s.equals(value))
                            set.add(s);

                    }

                    set.add(value);

                } else {

                    set.add(value);

                }

                editor.putStringSet(key, set);
                editor.apply();

            }

        }

        private boolean isStringData(String value, String key){

            return filterOptions.contains(key) &&
                    filterOptions.getStringSet(key, new HashSet<String>()).contains(value);

        }

        /**
         * Removes the key entirely once its set becomes empty, so contains(key) then reports false
         * to the count and presence checks.
         */
        private void removeStringData(String value, String key){

            if (value != null) {

                if (filterOptions.contains(key)) {

                    Set<String> set = filterOptions.getStringSet(key, new HashSet<String>());
                    set.remove(value);
                    SharedPreferences.Editor editor = filterOptions.edit();
                    if(set.size() == 0) {

                        editor.remove(key).apply();

                    } else {

                        editor.putStringSet(key, set).apply();

                    }

                }

            }
        }

        private int getCountStringData(String key){

            if (filterOptions.contains(key)) {

                Set<String> set = filterOptions.getStringSet(key, new HashSet<String>());
                return set.size();

            }
            return 0;

        }

        /**
         * Returns null, not an empty set, when the key is absent.
         */
        private Set<String> getStringData(String key){

            if (filterOptions.contains(key)) {

                return filterOptions.getStringSet(key, new HashSet<String>());

            }
            return null;

        }

        /**
         * Rebuilds the set without the entry at position, in getValue order. For example, [a, b,
         * c] with position 1 stores {a, c}. A position outside the array removes nothing but still
         * returns true.
         */
        public boolean remove(int position){

            boolean flag = false;
            SharedPreferences.Editor editor = filterOptions.edit();
            Set<String> set = new HashSet<String>();
            String[] data = getValue();

            // With a single entry, clear wipes every key in the file, not only basket_key, and the
            // method returns false even though the entry is gone.
            if(data.length == 1){

                editor.clear();
                editor.apply();

            } else {

                for(int i = 0; i < data.length; i++){

                    if(position != i) {

                        set.add(data[i]);

                    }

                }

                editor.putStringSet("basket_key", set);
                editor.apply();

                flag = true;

            }

            return flag;
        }

    /**
     * Drops only basket_key and leaves any other keys in the file untouched.
     */
    public void removeAll(){

        filterOptions.edit().remove("basket_key").apply();

    }

}
