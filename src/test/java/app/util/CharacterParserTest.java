/*
 * Checks that CharacterParser turns Han characters into lowercase, toneless pinyin joined with no
 * separators.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CharacterParserTest {

    @Test
    public void hanCharactersBecomeToneFreePinyin() {
        assertEquals("beijingweishi", CharacterParser.INSTANCE.toPinyin("北京卫视"));
    }
}
