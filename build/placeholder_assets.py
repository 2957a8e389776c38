#!/usr/bin/env python3
"""Writes the home feed's placeholder pictures: one 4x4 solid-colour PNG per asset path that the
feed loads (Editor's Choice pictures, the Daily Free candidates, local group covers, house-ad art).
The paths are read one per line from the file given (file:///android_asset/... or relative)."""
import os, struct, sys, zlib

COLOURS = {'editor': (0xF4, 0xC4, 0x30), 'flowers': (0xF4, 0x8F, 0xB1), 'photo': (0x81, 0xC7, 0x84),
           'vector': (0x64, 0xB5, 0xF6), 'pattern': (0xBA, 0x68, 0xC8), 'artist': (0xFF, 0xB7, 0x4D),
           'building': (0x90, 0xA4, 0xAE), 'cover': (0x4D, 0xD0, 0xE1), 'ad': (0xA1, 0x88, 0x7F)}

def png(rgb, size=4):
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

def main(listing, out):
    for line in open(listing):
        path = line.strip().replace('file:///android_asset/', '')
        if not path or '://' in path:
            continue
        target = os.path.join(out, path)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        with open(target, 'wb') as f:
            f.write(png(COLOURS.get(path.split('/')[0], (0xCC, 0xCC, 0xCC))))

if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2] if len(sys.argv) > 2 else 'src/main/assets')
