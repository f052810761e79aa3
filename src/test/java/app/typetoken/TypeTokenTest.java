/*
 * Checks that an anonymous TypeToken subclass captures List<String>: its toString, its rawType,
 * and equality with a token built from the same Type.
 */
package app.typetoken;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class TypeTokenTest {

    @Test
    public void capturesItsTypeArgument() {
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        assertEquals("java.util.List<java.lang.String>", token.toString());
        assertEquals(List.class, token.rawType);
        assertEquals(token, new TypeToken<List<String>>(token.type) {});
    }
}
