/*
 * Tests Contract's checks for null, collection membership and map keys, one test per pair of check
 * methods. Each test triggers a failure three times: once with the default message, once with a
 * plain custom message, and once with a custom message plus a format argument. Every expected text
 * is compared exactly with the exception message.
 */
package org.valvirex.jseed.contract;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class ContractForArgumentsTest {
    @Test
    public void testArgumentNotNull() {
        // Given_a_null_value_is_not_allowed
        try {
            // The one-argument overload supplies "Argument cannot be null".
            Contract.argumentNotNull(null);
            Assert.fail();
        } catch (IllegalArgumentException iae) {
            Assert.assertEquals("Argument cannot be null", iae.getMessage());
        }

        // When_a_non_null_argument_is_checked_against_null
        Contract.argumentNotNull(new Object());

        // Then_a_custom_error_message_should_be_printed
        try {
            // With no format arguments, a message without specifiers comes out unchanged.
            Contract.argumentNotNull(null, "Name cannot be null");
            Assert.fail();
        } catch (IllegalArgumentException iae) {
            Assert.assertEquals("Name cannot be null", iae.getMessage());
        }

        // Then_a_parameterized_error_message_should_be_printed
        try {
            // The class name fills %s, giving "java.lang.String cannot be null".
            Contract.argumentNotNull(null, "%s cannot be null", String.class.getName());
            Assert.fail();
        } catch (IllegalArgumentException iae) {
            Assert.assertEquals("java.lang.String cannot be null", iae.getMessage());
        }
    }

    @Test
    public void testValueNotInCollection() {
        // Given_a_collection
        List<String> list = Arrays.asList("object");

        // When_a_value_that_is_in_collection_is_checked
        // Then_using_default_message_contract_violation_should_be_thrown
        try {
            // The default message is filled with the checked value, "object".
            Contract.valueNotInCollection("object", list);
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            Assert.assertEquals("Collection should not contain object", ise.getMessage());
        }

        // When_a_custom_message_is_given
        // Then_custom_message_should_be_shown
        try {
            // The custom message replaces the default entirely, including the value.
            Contract.valueNotInCollection("object", list, "the message");
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            Assert.assertEquals("the message", ise.getMessage());
        }

        // When_a_custom_message_with_parameter_is_given
        // Then_parameterized_message_should_be_shown
        try {
            // The format argument "value" is independent of the checked value "object", and only
            // the argument appears in the message.
            Contract.valueNotInCollection("object", list, "%s is in collection", "value");
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            Assert.assertEquals("value is in collection", ise.getMessage());
        }
    }

    @Test
    public void testValueInCollection() {
        // Given_a_collection
        List<String> list = Arrays.asList();

        // When_a_value_that_is_not_in_collection_is_checked_on_collection
        // Then_using_default_message_contract_violation_should_be_thrown
        try {
            // Arrays.asList with no arguments gives an empty list, so any value fails this check.
            Contract.valueInCollection("object", list);
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            // The default message is filled with the missing value, "object".
            Assert.assertEquals("Collection should contain object", ise.getMessage());
        }

        // When_a_custom_message_is_given
        // Then_custom_message_should_be_shown
        try {
            Contract.valueInCollection("object", list, "the message");
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            // The custom text replaces the default unchanged.
            Assert.assertEquals("the message", ise.getMessage());
        }

        // When_a_custom_message_with_parameter_is_given
        // Then_parameterized_message_should_be_shown
        try {
            Contract.valueInCollection("object", list, "%s is not in collection", "value");
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            // Only the supplied argument "value" fills the %s.
            Assert.assertEquals("value is not in collection", ise.getMessage());
        }
    }

    @Test
    public void testKeyNotInMap() {
        // Given_a_map
        Map<String, Object> map = new HashMap<String, Object>();
        // The key is mapped to null but still counts as present, since the check looks at the key
        // set.
        map.put("object", null);

        // When_a_key_that_is_in_map_is_checked
        // Then_using_default_message_contract_violation_should_be_thrown
        try {
            Contract.keyNotInMap("object", map);
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            // The default text names the offending key.
            Assert.assertEquals("Map should not contain object", ise.getMessage());
        }

        // When_a_custom_message_is_given
        // Then_custom_message_should_be_shown
        try {
            Contract.keyNotInMap("object", map, "the message");
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            // A custom message without specifiers passes through unchanged.
            Assert.assertEquals("the message", ise.getMessage());
        }

        // When_a_custom_message_with_parameter_is_given
        // Then_parameterized_message_should_be_shown
        try {
            Contract.keyNotInMap("object", map, "map has key %s", "argument");
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            // "argument" fills the %s in place of the key.
            Assert.assertEquals("map has key argument", ise.getMessage());
        }
    }

    @Test
    public void testKeyInMap() {
        // Given_a_map
        Map<String, Object> map = new HashMap<String, Object>();

        // When_a_key_that_is_in_map_is_checked
        // Then_using_default_message_contract_violation_should_be_thrown
        try {
            // The map is empty, so every keyInMap call below fails.
            Contract.keyInMap("object", map);
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            Assert.assertEquals("Map should contain object", ise.getMessage());
        }

        // When_a_custom_message_is_given
        // Then_custom_message_should_be_shown
        try {
            // The message is free text and need not describe the failure.
            Contract.keyInMap("object", map, "map has key");
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            Assert.assertEquals("map has key", ise.getMessage());
        }

        // When_a_custom_message_with_parameter_is_given
        // Then_parameterized_message_should_be_shown
        try {
            Contract.keyInMap("object", map, "map has key %s", "argument");
            Assert.fail();
        } catch (IllegalArgumentException ise) {
            // The format argument fills %s, giving "map has key argument".
            Assert.assertEquals("map has key argument", ise.getMessage());
        }
    }
}
