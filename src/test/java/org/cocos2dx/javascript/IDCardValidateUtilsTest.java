package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDCardValidateUtilsTest {

    @Test
    public void acceptsOnlyWellFormedNumbersWithRealDateAndCheckCharacter() {
        assertTrue(IDCardValidateUtils.validate_effective("11010519491231002X"));
        assertTrue(IDCardValidateUtils.validate_effective("11010519491231002x"));
        assertTrue(IDCardValidateUtils.validate_effective("110101199003070011"));

        assertFalse(IDCardValidateUtils.validate_effective("110101199003070012"));
        assertFalse(IDCardValidateUtils.validate_effective("110101199002300014"));
        assertFalse(IDCardValidateUtils.validate_effective("110101299001010013"));
        assertFalse(IDCardValidateUtils.validate_effective("11010119900307001"));
        assertFalse(IDCardValidateUtils.validate_effective("1101011990030700A1"));
        assertFalse(IDCardValidateUtils.validate_effective(""));
        assertFalse(IDCardValidateUtils.validate_effective(null));
    }
}
