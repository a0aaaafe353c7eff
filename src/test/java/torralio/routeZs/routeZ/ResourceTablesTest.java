/*
 * Checks by reflection that the SDK and app resource tables follow the Android id layout. Every
 * non-styleable id must have 0x7f as its top byte. It must also have a type byte that all ids of
 * its nested class share and no other nested class uses. The app table must repeat every SDK
 * constant with an equal value. Each styleable index must pick its own attr id out of its array.
 * The entries helper flattens a table into "kind.name" keys for the last two tests.
 */
package torralio.routeZs.routeZ;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ResourceTablesTest {
    private static final Class<?>[] TABLES = { com.velnerix.magicsdk.R.class, R.class };

    /** Every constant of a table, keyed "kind.name", as an Integer or an int[]. */
    private static Map<String, Object> entries(Class<?> table) throws IllegalAccessException {
        Map<String, Object> entries = new HashMap<>();
        for (Class<?> kind : table.getDeclaredClasses()) {
            for (Field field : kind.getDeclaredFields()) {
                // Prefixing the nested class name keeps equal field names from different kinds
                // apart, for example string.app_name and drawable.app_name.
                entries.put(kind.getSimpleName() + "." + field.getName(), field.get(null));
            }
        }
        return entries;
    }

    @Test
    public void eachIdCarriesThePackageAndItsClassTypeAndIsUniqueInItsClass() throws IllegalAccessException {
        for (Class<?> table : TABLES) {
            Map<Integer, String> kindOfType = new HashMap<>();
            for (Class<?> kind : table.getDeclaredClasses()) {
                // Styleable fields hold int[] arrays and array indexes rather than ids, and getInt
                // would throw on an array field.
                if (kind.getSimpleName().equals("styleable")) {
                    continue;
                }
                Map<Integer, String> nameOfValue = new HashMap<>();
                // The type byte is taken from the first field of each kind, and every later field
                // of that kind must match it.
                Integer type = null;
                for (Field field : kind.getDeclaredFields()) {
                    int value = field.getInt(null);
                    String name = table.getName() + "." + kind.getSimpleName() + "." + field.getName();
                    // The unsigned shift leaves only the top byte, 0 to 255, with no sign bits.
                    assertEquals(name + " package", 0x7f, value >>> 24);
                    if (type == null) {
                        type = (value >> 16) & 0xff;
                        // put returns the kind that already holds this type byte, so a non-null
                        // result means two kinds share one type.
                        assertNull(name + " type shared with", kindOfType.put(type, kind.getSimpleName()));
                    }
                    assertEquals(name + " type", (int) type, (value >> 16) & 0xff);
                    assertNull(name + " value shared with", nameOfValue.put(value, field.getName()));
                }
            }
        }
    }

    @Test
    public void appTableHoldsEveryEntryOfTheSdkTable() throws IllegalAccessException {
        Map<String, Object> app = entries(R.class);
        for (Map.Entry<String, Object> sdk : entries(com.velnerix.magicsdk.R.class).entrySet()) {
            Object value = app.get(sdk.getKey());
            assertNotNull(sdk.getKey() + " missing from the app table", value);
            // int[] equals compares identity, so arrays must be compared element by element.
            if (value instanceof int[]) {
                assertArrayEquals(sdk.getKey(), (int[]) sdk.getValue(), (int[]) value);
            } else {
                assertEquals(sdk.getKey(), sdk.getValue(), value);
            }
        }
        assertTrue(app.containsKey("string.app_name"));
        assertTrue(app.containsKey("drawable.app_icon"));
    }

    @Test
    public void eachStyleableIndexSelectsItsOwnAttr() throws IllegalAccessException {
        for (Class<?> table : TABLES) {
            Map<String, Object> entries = entries(table);
            for (Map.Entry<String, Object> entry : entries.entrySet()) {
                String key = entry.getKey();
                if (!key.startsWith("styleable.") || !(entry.getValue() instanceof Integer)) {
                    continue;
                }
                // The key is split at its first underscore:
                // "styleable.RoundImageView_borderThickness" gives the array key
                // "styleable.RoundImageView" and the attr key "attr.borderThickness".
                int split = key.indexOf('_');
                int[] attrs = (int[]) entries.get(key.substring(0, split));
                Object attr = entries.get("attr." + key.substring(split + 1));
                assertEquals(table.getName() + "." + key, attr, attrs[(Integer) entry.getValue()]);
            }
        }
    }
}
