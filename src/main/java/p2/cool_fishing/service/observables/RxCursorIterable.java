package p2.cool_fishing.service.observables;

import android.database.Cursor;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Обходит строки курсора для Observable.fromIterable. Каждый шаг отдаёт тот же курсор,
 * переставленный на следующую строку; в конце курсор закрывается.
 */
public class RxCursorIterable implements Iterable<Cursor> {

    private final Cursor cursor;

    private RxCursorIterable(Cursor cursor) {
        this.cursor = cursor;
    }

    public static Iterable<Cursor> from(Cursor cursor) {
        return new RxCursorIterable(cursor);
    }

    @Override
    public Iterator<Cursor> iterator() {
        // The cursor may come already moved to its first row.
        if (!cursor.isClosed()) {
            cursor.moveToPosition(-1);
        }
        return new Iterator<Cursor>() {
            @Override
            public boolean hasNext() {
                if (cursor.isClosed()) {
                    return false;
                }
                if (cursor.getPosition() < cursor.getCount() - 1) {
                    return true;
                }
                cursor.close();
                return false;
            }

            @Override
            public Cursor next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                cursor.moveToNext();
                return cursor;
            }
        };
    }
}
