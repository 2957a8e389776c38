// Part of the Firebase Realtime Database stand-in (not served here): turns Java values into tree values and back.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {
    private ValueMapper() {}

    /** Firebase key order: keys that are 32-bit integers first, by value, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.equals(y) ? Integer.compare(a.length(), b.length()) : Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private static Long intKey(String key) {
        if (!key.matches("-?[0-9]{1,10}")) return null;
        long n = Long.parseLong(key);
        return n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE ? n : null;
    }

    @SuppressWarnings("unchecked")
    static TreeMap<String, Object> node(Object value) {
        return (TreeMap<String, Object>) value;
    }

    static Object copy(Object stored) {
        if (!(stored instanceof TreeMap)) return stored;
        TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : node(stored).entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }

    /** A Java value as stored: null, String, Boolean, Long, Double or a non-empty TreeMap. */
    static Object toStore(Object value, Object existing) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Character) throw new DatabaseException("Characters are not supported, please use Strings");
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value.getClass().isArray()) throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        if (value instanceof Collection) {
            Map<String, Object> map = new LinkedHashMap<>();
            int i = 0;
            for (Object element : (Collection<?>) value) map.put(String.valueOf(i++), element);
            return toStore(map, existing);
        }
        if (!(value instanceof Map)) return toStore(beanToMap(value), existing);
        Map<?, ?> map = (Map<?, ?>) value;
        if (map.containsKey(".sv")) return serverValue(map.get(".sv"), existing);
        TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (!(e.getKey() instanceof String)) {
                throw new DatabaseException("Only Maps with String keys are supported, but found Map with key " + e.getKey());
            }
            String key = (String) e.getKey();
            Object child = toStore(e.getValue(), existing instanceof TreeMap ? node(existing).get(key) : null);
            if (child != null) out.put(key, child);
        }
        return out.isEmpty() ? null : out;
    }

    private static Object number(Number n) {
        if (n instanceof Double || n instanceof Float) {
            double d = n.doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) return (long) d;
            return d;
        }
        return n.longValue();
    }

    private static Object serverValue(Object spec, Object existing) {
        // The time comes from this device's clock when the write is made, whereas the real service
        // fills in its own server time.
        if ("timestamp".equals(spec)) return System.currentTimeMillis();
        if (spec instanceof Map && ((Map<?, ?>) spec).get("increment") instanceof Number) {
            Number delta = (Number) ((Map<?, ?>) spec).get("increment");
            if (!(existing instanceof Number)) return number(delta);
            if (existing instanceof Long && (delta instanceof Long || delta instanceof Integer)) {
                return (Long) existing + delta.longValue();
            }
            return number(((Number) existing).doubleValue() + delta.doubleValue());
        }
        throw new DatabaseException("Invalid server value: " + spec);
    }

    /** Public getters (getX / isX) and public fields, except those marked @Exclude. */
    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Method m : bean.getClass().getMethods()) {
            String name = m.getName();
            String prop = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : "";
            if (prop.isEmpty() || m.getParameterCount() != 0 || m.getReturnType() == void.class
                    || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class
                    || m.isBridge() || m.isSynthetic() || m.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            try {
                out.put(propertyName(prop), m.invoke(bean));
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new DatabaseException("Failed to read property " + name + " of " + bean.getClass().getName(), e);
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                    || f.isAnnotationPresent(Exclude.class) || out.containsKey(f.getName())) {
                continue;
            }
            try {
                out.put(f.getName(), f.get(bean));
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Failed to read field " + f.getName(), e);
            }
        }
        return out;
    }

    private static String propertyName(String withoutPrefix) {
        char[] chars = withoutPrefix.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    /** A stored value as handed out: maps become LinkedHashMaps, or ArrayLists when the keys are 0..n. */
    static Object toPlain(Object stored) {
        if (!(stored instanceof TreeMap)) return stored;
        TreeMap<String, Object> map = node(stored);
        long maxKey = -1;
        for (String key : map.keySet()) {
            Long n = intKey(key);
            if (n == null || n < 0) {
                maxKey = Long.MAX_VALUE;
                break;
            }
            maxKey = Math.max(maxKey, n);
        }
        if (maxKey < 2L * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= maxKey; i++) list.add(toPlain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), toPlain(e.getValue()));
        return out;
    }

    /** A plain value converted to type: boxed primitives, String, enums, Lists, Maps or beans. */
    static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (List.class.isAssignableFrom(raw) && value instanceof List) {
                List<Object> out = new ArrayList<>();
                for (Object element : (List<?>) value) out.add(convert(element, args[0]));
                return out;
            }
            if (Map.class.isAssignableFrom(raw) && value instanceof Map) {
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put((String) e.getKey(), convert(e.getValue(), args[1]));
                return out;
            }
            type = raw;
        }
        if (!(type instanceof Class)) return value;
        Class<?> c = (Class<?>) type;
        if (c.isInstance(value)) return value;
        // These narrowing casts accept any Number silently, so a Long out of int range wraps and a
        // Double is truncated; the real mapper throws a DatabaseException for such values instead.
        if (c == Integer.class || c == int.class) return number(value, c).intValue();
        if (c == Long.class || c == long.class) return number(value, c).longValue();
        if (c == Double.class || c == double.class) return number(value, c).doubleValue();
        if (c == Float.class || c == float.class) return number(value, c).floatValue();
        if (c == Short.class || c == short.class) return number(value, c).shortValue();
        if (c == Byte.class || c == byte.class) return number(value, c).byteValue();
        if (c == boolean.class && value instanceof Boolean) return value;
        if (c.isEnum() && value instanceof String) return enumValue(c, (String) value);
        if (!(value instanceof Map) || c.isPrimitive() || c == String.class || c == Boolean.class) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + c.getName());
        }
        return mapToBean((Map<?, ?>) value, c);
    }

    private static Number number(Object value, Class<?> c) {
        if (value instanceof Number) return (Number) value;
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + c.getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> c, String name) {
        try {
            return Enum.valueOf((Class) c, name);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Could not find enum value of " + c.getName() + " for value \"" + name + "\"");
        }
    }

    /** A new c (through its no-argument constructor) with each key set through its setter or public field. */
    private static Object mapToBean(Map<?, ?> map, Class<?> c) {
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + c.getName(), e);
        }
        Map<String, Method> setters = new HashMap<>();
        for (Method m : c.getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())
                    && !m.isBridge() && !m.isSynthetic() && !m.isAnnotationPresent(Exclude.class)) {
                setters.put(propertyName(m.getName().substring(3)), m);
            }
        }
        for (Map.Entry<?, ?> e : map.entrySet()) {
            String key = String.valueOf(e.getKey());
            try {
                Method setter = setters.get(key);
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = c.getField(key);
                if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Exclude.class)) {
                    field.set(bean, convert(e.getValue(), field.getGenericType()));
                }
            } catch (NoSuchFieldException ignored) {
                // Extra keys are skipped, as with @IgnoreExtraProperties.
            } catch (ReflectiveOperationException ex) {
                throw new DatabaseException("Could not set " + key + " on " + c.getName(), ex);
            }
        }
        return bean;
    }
}
