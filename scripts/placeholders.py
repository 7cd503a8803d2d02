#!/usr/bin/env python3
"""Writes the static placeholder art into src/main/res/drawable-nodpi: one solid shape per image, as a small RGBA PNG
whose size keeps the proportions the code draws it at, and the card frames of every card type the shipped player
databases hold. Badge, flag, league and formation images are made elsewhere. Run from anywhere:
python3 scripts/placeholders.py"""
import colorsys, math, os, re, sqlite3, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "res", "drawable-nodpi")


def star_points(w, h, inner):
    cx, cy, r = w / 2, h / 2, min(w, h) / 2 * inner
    return [(cx + r * (1 if i % 2 == 0 else 0.4) * math.sin(i * math.pi / 5),
             cy - r * (1 if i % 2 == 0 else 0.4) * math.cos(i * math.pi / 5)) for i in range(10)]


def in_poly(x, y, pts):
    hit = False
    for (x1, y1), (x2, y2) in zip(pts, pts[1:] + pts[:1]):
        if (y1 > y) != (y2 > y) and x < x1 + (y - y1) * (x2 - x1) / (y2 - y1):
            hit = not hit
    return hit


def inside(shape, x, y, w, h):
    """True where pixel centre (x, y) of a w x h image belongs to the shape."""
    r = min(w, h) / 2
    d = math.hypot(x - w / 2, y - h / 2)
    if shape == "rect":
        return True
    if shape == "rrect":
        k = r / 2
        dx, dy = max(k - x, x - (w - k), 0), max(k - y, y - (h - k), 0)
        return math.hypot(dx, dy) <= k
    if shape == "circle":
        return d <= r
    if shape == "ring":
        return r * 0.6 <= d <= r
    if shape == "frame":
        return not (w * 0.15 <= x <= w * 0.85 and h * 0.15 <= y <= h * 0.85)
    if shape == "left":
        return x < w / 2
    if shape == "right":
        return x >= w / 2
    if shape == "cross":
        t = min(w, h) * 0.12
        return abs((x - w / 2) - (y - h / 2)) < t or abs((x - w / 2) + (y - h / 2)) < t
    tri = {"up": [(w / 2, 0), (w, h), (0, h)], "down": [(0, 0), (w, 0), (w / 2, h)],
           "tright": [(0, 0), (w, h / 2), (0, h)], "tleft": [(w, 0), (w, h), (0, h / 2)]}
    if shape in tri:
        return in_poly(x, y, tri[shape])
    outer = in_poly(x, y, star_points(w, h, 1))
    if shape == "star":
        return outer
    ring = outer and not in_poly(x, y, star_points(w, h, 0.6))
    if shape == "star_outline":
        return ring
    if shape == "star_half":
        return ring or (outer and x < w / 2)
    raise ValueError(shape)


def png(name, w, h, shape, colour):
    v = int(colour[1:], 16)
    rgba = bytes([v >> 16 & 255, v >> 8 & 255, v & 255, v >> 24 & 255 if len(colour) > 7 else 255])
    clear = bytes(4)
    rows = b"".join(b"\0" + b"".join(rgba if inside(shape, x + .5, y + .5, w, h) else clear for x in range(w))
                    for y in range(h))
    chunk = lambda kind, data: struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    with open(os.path.join(OUT, name + ".png"), "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


PACK = (72, 112)  # packs are drawn at about 9:14
CARD, SMALL = (64, 90), (68, 80)  # big and small card slots (644x900, 400x471)
IMAGES = {
    # images tinted by the code (MULTIPLY) are white
    "band": (96, 32, "rect", "#FFFFFF"), "band2": (96, 32, "rrect", "#FFFFFF"), "basic": (32, 32, "circle", "#FFFFFF"),
    "flavour21": (64, 36, "rrect", "#B0FFFFFF"), "flavour21_2": (64, 36, "circle", "#B0FFFFFF"),
    "shield_white": (48, 48, "rrect", "#FFFFFF"), "up_triangle": (32, 32, "up", "#FFFFFF"),
    "down_triangle": (32, 32, "down", "#FFFFFF"), "search": (48, 48, "ring", "#FFFFFF"),
    # radial menu icons of PlayerSelectView (greyed by the code when not pressed)
    "close": (32, 32, "cross", "#FFFFFF"), "arrowright": (32, 32, "tright", "#FFFFFF"),
    "arrowleft": (32, 32, "tleft", "#FFFFFF"), "coin": (32, 32, "circle", "#FFFFFF"),
    "transfer": (32, 32, "rrect", "#FFFFFF"), "exit": (32, 32, "rect", "#FFFFFF"), "replace": (32, 32, "star", "#FFFFFF"),
    # squad screen
    "base_16": (64, 32, "rrect", "#4A4E5C"), "base_17": (64, 32, "rrect", "#3E5A78"),
    "base_18": (64, 32, "rrect", "#24346B"), "base_21": (64, 32, "rrect", "#4B2A7A"),
    "chem_panel_16": (96, 16, "rect", "#2E3140"), "chem_panel_18": (96, 16, "rect", "#1E2A50"),
    "chem_panel_20": (96, 16, "rect", "#3A1F5E"), "pitch": (160, 90, "rect", "#2E7D32"),
    "pitch_summary": (141, 30, "rect", "#388E3C"),
    "star": (32, 32, "star", "#FFC107"), "star_half": (32, 32, "star_half", "#FFC107"),
    "star_outline": (32, 32, "star_outline", "#FFC107"),
    # card slots
    "big_empty20": CARD + ("rrect", "#70FFFFFF"), "empty20": SMALL + ("rrect", "#80707880"),
    "empty_draft": CARD + ("rrect", "#90A070E0"), "empty_sbc": CARD + ("rrect", "#9060C080"),
    "unowned_big": CARD + ("rrect", "#3A3D48"), "unowned_small": SMALL + ("rrect", "#3A3D48"),
    "check_big": CARD + ("circle", "#A030C050"), "ex_big": CARD + ("cross", "#C0E53935"),
    "player_silhouette": (86, 100, "circle", "#8C8C8C"), "blank_badge": (60, 76, "rrect", "#B0B4BE"),
    # currencies and rewards
    "coin_small": (32, 32, "circle", "#E8B923"), "coins_big": (64, 64, "circle", "#E8B923"),
    "futpoints_small": (32, 32, "circle", "#FF4FA3"), "futpoints_big": (64, 64, "circle", "#FF4FA3"),
    "futpoints_1": (64, 64, "circle", "#FF4FA3"), "xp_image": (64, 64, "circle", "#26C6DA"),
    "plus30": (48, 48, "circle", "#FFB300"), "plus30_10": (48, 48, "circle", "#FF7A00"),
    "plus30_50": (48, 48, "circle", "#E64A19"), "record": (32, 32, "ring", "#FFFFFF"),
    "circle_blue": (32, 32, "circle", "#1E88E5"), "circle_gray": (32, 32, "circle", "#8A8D99"),
    "draft_ball_zero": (32, 32, "circle", "#9E9E9E"), "draft_ball_one": (32, 32, "circle", "#CD7F32"),
    "draft_ball_two": (32, 32, "circle", "#C0C0C0"), "draft_ball_three": (32, 32, "circle", "#FFD700"),
    "draft_ball_four": (32, 32, "circle", "#B04CFF"),
    "upsetloser": (64, 64, "down", "#E53935"), "neutral": (64, 64, "circle", "#9E9E9E"),
    # menu art
    "draft_img": (128, 64, "rrect", "#4FA3E0"), "retrodraft_img": (128, 64, "rrect", "#C98F3A"),
    "pack_artwork": (128, 64, "rrect", "#D4AF37"), "sbc_img": (64, 64, "rrect", "#5DADE2"),
    "earth": (64, 64, "circle", "#2E86DE"), "transfer_img": (64, 64, "rrect", "#FF4F8B"),
    "logo_transparent": (64, 64, "circle", "#F5F5F5"), "gradient": (64, 64, "circle", "#A0000000"),
    "curved_background": (96, 48, "rrect", "#1B2A4A"), "curvedbackground_purple": (96, 48, "rrect", "#6A2C9A"),
    "club_img": (48, 48, "rrect", "#7FB3FF"), "league_img": (48, 48, "circle", "#8CE08C"),
    "nation_img": (48, 48, "rect", "#FFB266"), "position_img": (48, 48, "ring", "#FFFFFF"),
    "retro_img": (48, 48, "star", "#E0C070"),
    # pack opening
    "packback1": (128, 64, "rect", "#1B1F3A"), "packanimation_img_1": (128, 64, "frame", "#101020"),
    "skipbutton": (36, 32, "tright", "#FFFFFF"),
    # SBC categories
    "epl_img": CARD + ("rrect", "#6A1B9A"), "la_liga_img": CARD + ("rrect", "#EF6C00"),
    "ligue_1_img": CARD + ("rrect", "#1565C0"), "bundesliga_img": CARD + ("rrect", "#C62828"),
    "moments_img": CARD + ("rrect", "#00897B"), "flashback_img": CARD + ("rrect", "#6D4C41"),
    "retrosbc_img": CARD + ("rrect", "#A1887F"), "ntlogo": (64, 64, "star", "#FF4FA3"),
    # store items (ListsAndArrays.inAppPurchases[i][2])
    "store_300": (64, 64, "circle", "#FFC2E0"), "store_1000": (64, 64, "circle", "#FF8CC6"),
    "store_6500": (64, 64, "circle", "#FF4FA3"), "store_25000": (64, 64, "circle", "#D81B60"),
    "store_deluxe": (64, 64, "star", "#D4AF37"), "store_300000": (64, 64, "circle", "#880E4F"),
    "store_ad_free": (64, 64, "cross", "#9E9E9E"),
    "fut18_gold_icon": (48, 48, "circle", "#F1E9CF"),  # notification icon
}
PACKS = {"gold_pack": "#D4AF37", "icon_pack": "#F3EBD3", "inform_pack": "#4A4A4A", "nt_pack": "#FF4FA3",
         "special_pack": "#1E9E50", "rulebreaker_pack": "#C6FF3D", "retro_pack_1": "#B5651D",
         "retro_pack_2": "#4682B4", "retro_pack_3": "#20B2AA", "retro_pack_4": "#9370DB", "retro_pack_5": "#CD5C5C"}
for pack, colour in PACKS.items():
    # the pack image, then its left and right halves, which slide apart in the opening animation
    IMAGES[pack] = PACK + ("rrect", colour)
    IMAGES[pack + "_1"] = PACK + ("left", colour)
    IMAGES[pack + "_2"] = PACK + ("right", colour)

os.makedirs(OUT, exist_ok=True)
for name, (w, h, shape, colour) in IMAGES.items():
    png(name, w, h, shape, colour)

# Card frames. Player draws <type> big and <type>_small for every year, <type>_back for 19-21 and <type>_small_back for
# 12-15 and 19-21, sized by its dimensionsBig/dimensionsSmall (rows by 21 - year). Each card type gets its own hue; the
# lightness is the one that keeps the type's text colours (Player.setColours) most readable, and backs are paler in hue.
MAIN = os.path.join(os.path.dirname(OUT), "..")
BIG = [(644, 900), (644, 900), (27, 41), (27, 41), (2, 3), (2, 3), (2, 3), (527, 810), (27, 41), (27, 41), (27, 41)]
SMALL_DIMS = [(400, 471), (400, 471), (34, 43), (34, 43), (4, 5), (4, 5), (4, 5), (111, 140), (34, 43), (34, 43), (34, 43)]
HUES = {"non-rare nif": (0.14, 0.3, 65), "nif": (0.13, 0.7, 50), "if": (0.0, 0.0, 30), "icon": (0.12, 0.5, 88),
        "rule breaker": (0.97, 0.7, 45), "otw": (0.07, 0.8, 40)}  # hue, saturation, preferred lightness
values = dict(re.findall(r'<color name="(\w+)">#(\w+)</color>', open(os.path.join(MAIN, "res", "values", "colors.xml")).read()))
player = open(os.path.join(MAIN, "java", "brinenex", "fut21", "Player.java")).read()
ints = dict(re.findall(r"(\w+) = ContextCompat\.getColor\(context, R\.color\.(\w+)\)", player))
texts = {t: [ints.get(v.strip()) for v in vs.split(",")][:3]
         for t, vs in re.findall(r'colours\.put\("([^"]+)", new int\[\] ?\{([^}]*)\}', player)}


def luminance(rgb):
    c = [v / 255 for v in rgb]
    c = [v / 12.92 if v <= 0.03928 else ((v + 0.055) / 1.055) ** 2.4 for v in c]
    return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2]


def frame(hue, sat, target, text):
    """The colour of this hue nearest the target lightness whose contrast with every text colour is at least 4.5:1, else the
    most readable one."""
    rgbs = [tuple(int(values[n][-6:][i:i + 2], 16) for i in (0, 2, 4)) for n in text]
    options = []
    for step in range(8, 93):
        rgb = [round(255 * v) for v in colorsys.hls_to_rgb(hue, step / 100, sat)]
        l = luminance(rgb)
        worst = min((max(l, luminance(t)) + 0.05) / (min(l, luminance(t)) + 0.05) for t in rgbs)
        options.append((worst < 4.5, abs(step - target) if worst >= 4.5 else -worst, "#%02X%02X%02X" % tuple(rgb)))
    return min(options)[2]


for db in ("players21.db", "players_retro.db"):
    for year, card_type in sqlite3.connect(os.path.join(MAIN, "assets", db)).execute(
            "SELECT DISTINCT year, card_type FROM player"):
        hue, sat, target = HUES[card_type.split(" gold ")[1]]
        hue = (hue + (year - 21) * 0.01) % 1
        name = card_type.replace(" ", "_").replace("-", "_")
        front, back = frame(hue, sat, target, texts[card_type]), frame(hue, sat / 3, target, texts[card_type])
        (bw, bh), (sw, sh) = BIG[21 - year], SMALL_DIMS[21 - year]
        png(name, 64, round(64 * bh / bw), "rrect", front)
        png(name + "_small", 64, round(64 * sh / sw), "rrect", front)
        if year >= 19:
            png(name + "_back", 64, round(64 * bh / bw), "rrect", back)
        if year >= 19 or 12 <= year <= 15:
            png(name + "_small_back", 64, round(64 * sh / sw), "rrect", back)
