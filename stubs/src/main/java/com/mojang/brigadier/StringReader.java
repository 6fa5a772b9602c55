// Stand-in for Brigadier (StringReader): a cursor over a command line, read word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    /** Reads up to the next space (or the end). */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && peek() != ' ') cursor++;
        return string.substring(start, cursor);
    }

    /** Reads a "quoted" string (\ escapes the next character) or else one word. */
    public String readString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"') return readUnquotedString();
        StringBuilder result = new StringBuilder();
        boolean escaped = false;
        for (cursor++; canRead(); cursor++) {
            char c = peek();
            if (escaped) {
                result.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == '"') {
                cursor++;
                return result.toString();
            } else {
                result.append(c);
            }
        }
        throw new CommandSyntaxException(new LiteralMessage("Unclosed quoted string"));
    }
}
