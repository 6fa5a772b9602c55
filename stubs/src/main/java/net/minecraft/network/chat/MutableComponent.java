// Stand-in for Minecraft: a component that styles and appends; getString() resolves translations from the lang files.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(Component sibling) { return m_7220_(sibling); }
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }
    public MutableComponent append(String text) { return m_130946_(text); }
    public MutableComponent m_130938_(UnaryOperator<Style> op) { style = op.apply(style); return this; }
    public MutableComponent withStyle(UnaryOperator<Style> op) { return m_130938_(op); }
    public MutableComponent m_130940_(ChatFormatting format) { style = style.withFormat(format); return this; }
    public MutableComponent withStyle(ChatFormatting format) { return m_130940_(format); }

    @Override public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, key, args);
        c.siblings.addAll(siblings);
        c.style = style;
        return c;
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            sb.append(text);
        } else {
            Object[] resolved = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                resolved[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
            }
            String pattern = Language.getInstance().getOrDefault(key);
            try {
                // Minecraft parses only %s and %n$s itself; in this stub String.format gets string
                // arguments, so a pattern such as %d fails and the raw pattern shows.
                sb.append(String.format(pattern, resolved));
            } catch (java.util.IllegalFormatException e) {
                sb.append(pattern);
            }
        }
        for (Component s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override public String toString() { return getString(); }
}
