#!/usr/bin/env python3
"""Writes the shipped data: src/main/assets/{players21,players_retro,sbc}.db and the placeholder
badge_/flag_/league_ images of every club, nation and league in src/main/res/drawable-nodpi.

Every name is invented. Club, league and nation ids and names are read from ListsAndArrays.java,
the rare/common nation list from PlayerDao.java, the SBC categories from SbcMenuZeroActivity.java,
and each database's schema, version and identity hash from its Room implementation (run
`mvn process-sources` first, which writes PlayerDatabase_Impl). Run from the project root.
"""
import colorsys
import os
import random
import re
import sqlite3
import struct
import zlib

SRC = 'src/main/java/brinenex/fut21/'
ASSETS = 'src/main/assets/'
DRAWABLES = 'src/main/res/drawable-nodpi/'
rng = random.Random(21)


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


lists = read(SRC + 'ListsAndArrays.java')
clubs = [int(i) for i, _ in re.findall(r'\{"(\d+)", "([^"]+)"\}', lists)]
league_names = {int(i): name for i, name in re.findall(r'leagueHash\.put\((\d+), new String\[\]\{"[^"]*", "([^"]*)"', lists)}
nation_names = {int(i): name for i, name in re.findall(r'nationHash\.put\((\d+), "([^"]*)"', lists)}
leagues, nations = list(league_names), list(nation_names)
common_list = {int(i) for i in re.search(r'nation_id IN \(([\d,]+)\)', read(SRC + 'PlayerDao.java')).group(1).split(',')}
COMMON_NATIONS = [n for n in nations if n in common_list]
RARE_NATIONS = [n for n in nations if n not in common_list]
categories = re.findall(r'\{"([^"]+)", "[^"]+"\}', read(SRC + 'SbcMenuZeroActivity.java'))
LEGENDS_LEAGUE, LEGENDS_CLUB = 2118, clubs[-1]
# The season opponents are the clubs before the legends' club; the leagues share them out in order.
season_clubs = clubs[:-1]
club_league = {}
for k, league in enumerate(l for l in leagues if l != LEGENDS_LEAGUE):
    for club in season_clubs[k::len(leagues) - 1]:
        club_league[club] = league
club_league[LEGENDS_CLUB] = LEGENDS_LEAGUE


def room_schema(impl):
    """(version, [CREATE statements], identity hash) as the Room implementation writes them."""
    src = read(impl)
    version = int(re.search(r'Delegate\((\d+)\)', src).group(1))
    creates = [s.replace('\\"', '"') for s in re.findall(r'_db\.execSQL\("(CREATE TABLE IF NOT EXISTS [^"]*)"\)', src)]
    identity = re.search(r"VALUES\(42, '([0-9a-f]+)'\)", src).group(1)
    return version, creates, identity


# Positions of the rare cards of one year group; each draft position group gets at least 28.
POSITIONS = {'GK': 28, 'LB': 22, 'LWB': 6, 'RB': 22, 'RWB': 6, 'CB': 28, 'CDM': 28, 'CM': 28, 'CAM': 24, 'CF': 6,
             'ST': 26, 'RM': 28, 'RW': 24, 'RF': 4, 'LM': 28, 'LW': 24, 'LF': 4}
ICON_POSITIONS = ['GK', 'CB', 'CDM', 'CM', 'CAM', 'ST', 'RW', 'LW']
ATTACK = ('CAM', 'LW', 'RW', 'LF', 'RF', 'CF', 'ST')

FIRST = ['Alven', 'Bastio', 'Ceren', 'Dovan', 'Eliro', 'Fabren', 'Gavio', 'Hadric', 'Ilan', 'Jaro', 'Kasten', 'Lucan',
         'Maro', 'Nilo', 'Oren', 'Pavo', 'Quillan', 'Rasmo', 'Sorel', 'Talin', 'Ulric', 'Vetor', 'Wendel', 'Yaris',
         'Zoren', 'Amadi', 'Brenic', 'Cassio', 'Davor', 'Emric', 'Feliso', 'Gorin', 'Halvar', 'Ivor', 'Joren', 'Kemal',
         'Lior', 'Mattis', 'Navid', 'Odran', 'Piers', 'Renzo', 'Silvan', 'Teodar', 'Uriel', 'Valen', 'Yusan', 'Zeno']
SURNAME_STARTS = ['Var', 'Dor', 'Kel', 'Mal', 'Sor', 'Tav', 'Bren', 'Cal', 'Fen', 'Gar', 'Hol', 'Lin', 'Mor', 'Nel',
                  'Ost', 'Pel', 'Quin', 'Rav', 'Sel', 'Tor', 'Ul', 'Ves', 'Wen', 'Yor', 'Zan', 'Brav', 'Cor', 'Dal',
                  'Eld', 'Fal']
SURNAME_ENDS = ['ani', 'ero', 'ski', 'inho', 'ovic', 'ard', 'ens', 'elli', 'ak', 'etti', 'ov', 'sen', 'mann', 'ley',
                'ton', 'as', 'ier', 'ino', 'ado', 'eau', 'ek', 'oni', 'uz', 'berg']
used_names = set()


def new_name():
    while True:
        first, last = rng.choice(FIRST), rng.choice(SURNAME_STARTS) + rng.choice(SURNAME_ENDS)
        if first + ' ' + last not in used_names:
            used_names.add(first + ' ' + last)
            return first, last


def rating_from(bands):
    low, high = rng.choices([b[0] for b in bands], [b[1] for b in bands])[0]
    return rng.randint(low, high)


def card(year, position, rating, nation, club, card_type):
    first, last = new_name()
    stats = [max(25, min(99, rating + rng.randint(-14, 8))) for _ in range(6)]
    return [0, year, club_league[club], club, nation, rating] + stats + \
        [first + ' ' + last, first[0] + '. ' + last, last, position, card_type]


def year_group(year_of, rare_bands, commons, icons):
    """Cards of one database: rares of every position, commons, and icons if asked. Season clubs get
    an attacker each first, then clubs are drawn at random."""
    slots = [p for p, n in POSITIONS.items() for _ in range(n + (3 if icons and p in ICON_POSITIONS else 0))]
    attackers = [k for k, p in enumerate(slots) if p in ATTACK]
    rng.shuffle(attackers)
    club_of = {k: season_clubs[j] for j, k in enumerate(attackers[:len(season_clubs)])}
    cards = []
    for k, position in enumerate(slots):
        year = year_of(k)
        cards.append(card(year, position, rating_from(rare_bands), rng.choice(RARE_NATIONS),
                          club_of.get(k) or rng.choice(season_clubs), 'fut%d gold nif' % year))
    all_positions = list(POSITIONS)
    for k in range(commons):
        year = year_of(k)
        cards.append(card(year, all_positions[k % len(all_positions)], rng.randint(75, 80),
                          rng.choice(COMMON_NATIONS), rng.choice(season_clubs), 'fut%d gold non-rare nif' % year))
    if icons:
        for position in ICON_POSITIONS:
            cards.append(card(21, position, rng.randint(87, 96), rng.choice(RARE_NATIONS), LEGENDS_CLUB,
                              'fut21 gold icon'))
    return cards


def promote(cards, card_type, count, low, high):
    """Gives count gold rares of year 21 the special card_type and a rating in [low, high]."""
    golds = [c for c in cards if c[16] == 'fut21 gold nif' and c[15] != 'GK']
    for c in rng.sample(golds, count):
        c[16], c[5] = card_type, rng.randint(low, high)


def number(cards, first_id):
    rng.shuffle(cards)
    for k, c in enumerate(cards):
        c[0] = first_id + k


# DraftView.getDraftPick's position groups, by the ListsAndArrays.draftList entry they fill.
DRAFT_GROUPS = {'GK': ['GK'], 'LB': ['LB', 'LWB'], 'LWB': ['LB', 'LWB'], 'RB': ['RB', 'RWB'], 'RWB': ['RB', 'RWB'],
                'CB': ['CB'], 'CDM': ['CDM'], 'CM': ['CM'], 'CAM': ['CAM', 'CF'], 'CF': ['CF', 'CAM', 'ST'],
                'ST': ['ST', 'CF'], 'RM': ['RM'], 'RW': ['RW', 'RF'], 'RF': ['RW', 'RF'], 'LM': ['LM'],
                'LW': ['LW', 'LF'], 'LF': ['LW', 'LF'], 'DEF': ['LWB', 'RWB', 'LB', 'RB', 'CB'],
                'MID': ['CDM', 'CM', 'CAM', 'LM', 'RM'], 'ATT': ['RW', 'RF', 'LW', 'LF', 'ST', 'CF']}
draft_lists = [re.findall(r'"(\w+)"', row) for row in
               re.findall(r'\{("[^{}]*)\}', re.search(r'draftList = \{(.*?)\};', lists, re.S).group(1))]


def draft_depth(cards, year_of, rare_bands, counted, first_id):
    """A draft offers five players from one quarter of a group's rating-sorted list, leaving out icons
    (mostly) and the squad's players: the captain and at most one per other slot of the formation
    whose group shares a position. Adds rares until every quarter of every group holds that many."""
    extra = []
    for positions in DRAFT_GROUPS.values():
        taken = max(sum(1 for g in f if set(DRAFT_GROUPS[g]) & set(positions)) for f in draft_lists)
        have = [c for c in cards + extra if c[15] in positions and counted(c)]
        icons = sum(1 for c in have if c[2] == LEGENDS_LEAGUE)
        for _ in range(4 * (5 + icons + taken) - len(have)):
            year = year_of(len(extra))
            extra.append(card(year, positions[0], rating_from(rare_bands), rng.choice(RARE_NATIONS),
                              rng.choice(season_clubs), 'fut%d gold nif' % year))
    number(extra, first_id)
    return cards + extra


bands21 = [((75, 79), 45), ((80, 84), 35), ((85, 88), 15), ((89, 91), 5)]
players21 = year_group(lambda k: 21, bands21, 40, True)
promote(players21, 'fut21 gold if', 8, 82, 90)
promote(players21, 'fut21 gold rule breaker', 5, 80, 88)
promote(players21, 'fut21 gold otw', 5, 78, 86)
number(players21, 38401)
# Retro years 11..20 are dealt in turn, so each pack's pair of years gets the same share.
bands_retro = [((75, 79), 35), ((80, 84), 35), ((85, 88), 20), ((89, 93), 10)]
players_retro = year_group(lambda k: 11 + k % 10, bands_retro, 50, False)
number(players_retro, 1001)
# The 21 draft leaves out the common nations unless it lets them in; the retro draft never does.
players21 = draft_depth(players21, lambda k: 21, bands21, lambda c: c[4] not in common_list, 38401 + len(players21))
players_retro = draft_depth(players_retro, lambda k: 11 + k % 10, bands_retro, lambda c: True,
                            1001 + len(players_retro))


def write_players(path, cards):
    version, creates, identity = room_schema('target/generated-sources/room/brinenex/fut21/PlayerDatabase_Impl.java')
    db = open_db(path, version, creates, identity)
    db.executemany('INSERT INTO player VALUES (%s)' % ','.join('?' * 17), cards)
    db.execute('CREATE TABLE league (id INTEGER PRIMARY KEY, name TEXT)')
    db.executemany('INSERT INTO league VALUES (?, ?)', [(i, league_names[i]) for i in sorted({c[2] for c in cards})])
    db.execute('CREATE TABLE nation (id INTEGER PRIMARY KEY, name TEXT)')
    db.executemany('INSERT INTO nation VALUES (?, ?)', [(i, nation_names[i]) for i in sorted({c[4] for c in cards})])
    db.execute('CREATE TABLE version (player_id INTEGER, revision_id INTEGER)')
    db.execute('INSERT INTO version VALUES (?, 1)', (min(c[0] for c in cards),))
    close_db(db)


def open_db(path, version, creates, identity):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    for create in creates:
        db.execute(create)
    db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", (identity,))
    db.execute('PRAGMA user_version = %d' % version)
    return db


def close_db(db):
    db.commit()
    db.execute('VACUUM')
    db.close()


def pick(cards, card_type, league=None):
    """The first card of card_type, from league if it has one."""
    return next((c for c in cards if c[16] == card_type and c[2] == league), None) or \
        next(c for c in cards if c[16] == card_type)


SBC_COLUMNS = ['ID', 'MasterName', 'Name', 'MasterReward', 'Reward', 'Chemistry', 'Rating', 'NumberOfPlayers', 'Rares',
               'Leagues', 'Nations', 'Clubs', 'FromOneLeague', 'FromOneNation', 'FromOneClub', 'SpecificLeague',
               'SpecificLeagueNum', 'SpecificNation', 'SpecificNationNum', 'SpecificClub', 'SpecificClubNum',
               'CardtypeOne', 'CardtypeOneNum', 'CardtypeTwo', 'CardtypeTwoNum', 'Formation', 'Category',
               'Repeatable', 'Year1', 'Year1Num', 'Year2', 'Year2Num']


def write_sbc(path):
    packs, potm, moments, flashback, otws, retro, icons, brand = \
        categories[0], categories[1:5], categories[5], categories[6], categories[7], categories[8], categories[9], \
        categories[10]
    rows = []

    def sbc(master, name, master_reward, category, repeatable, **requirements):
        row = dict.fromkeys(SBC_COLUMNS)
        row.update(ID=len(rows) + 1, MasterName=master, Name=name, MasterReward=str(master_reward), Category=category,
                   Repeatable=repeatable, NumberOfPlayers=11, Formation=len(rows) % 5, **requirements)
        rows.append([row[c] for c in SBC_COLUMNS])

    sbc('GOLD PACK', 'Gold Upgrade', 'GOLD PACK', packs, 1, Rating=75, Chemistry=50)
    sbc('PREMIUM GOLD PACK', 'Premium Upgrade', 'PREMIUM GOLD PACK', packs, 1, Rating=77, Rares=3)
    sbc('RARE PLAYERS PACK', 'Rare Exchange I', 'RARE PLAYERS PACK', packs, 1, Reward='GOLD PACK', Rating=79, Rares=6)
    sbc('RARE PLAYERS PACK', 'Rare Exchange II', 'RARE PLAYERS PACK', packs, 1, Reward='GOLD PACK', Rating=80, Rares=8)
    for category, league in zip(potm, leagues):
        star = pick(players21, 'fut21 gold if', league)
        sbc('Month Star ' + star[14], None, star[0], category, 0, Rating=80, Chemistry=60, SpecificLeague=league,
            SpecificLeagueNum=1)
    star = pick(players21, 'fut21 gold rule breaker')
    sbc('Moment ' + star[14], 'First Half', star[0], moments, 0, Reward='PREMIUM GOLD PACK', Rating=79, Nations=4)
    sbc('Moment ' + star[14], 'Second Half', star[0], moments, 0, Reward='PREMIUM GOLD PACK', Rating=81,
        SpecificNation=star[4], SpecificNationNum=1)
    star = max((c for c in players21 if c[16] == 'fut21 gold nif'), key=lambda c: c[5])
    sbc('Flashback ' + star[14], None, star[0], flashback, 0, Rating=82, SpecificClub=star[3], SpecificClubNum=1)
    star = pick(players21, 'fut21 gold otw')
    sbc('Watch ' + star[14], 'Rising Star', star[0], otws, 0, Rating=78, CardtypeOne='fut21 gold if', CardtypeOneNum=1)
    star = max(players_retro, key=lambda c: c[5])
    sbc('Retro ' + star[14], 'Old Guard', star[0], retro, 0, Rating=78, Year1=15, Year1Num=2)
    sbc('Retro ' + star[14], 'Two Eras', star[0], retro, 0, Rating=80, Year1=18, Year1Num=1, Year2=19, Year2Num=1)
    star = pick(players21, 'fut21 gold icon')
    for k, name in enumerate(['Foundation', 'Career', 'Legacy']):
        sbc('Legend ' + star[14], name, star[0], icons, 0, Reward='JUMBO PREMIUM GOLD PACK', Rating=82 + k,
            Chemistry=70)
    sbc('Brinenex Challenge', 'League Mix', 'JUMBO RARE PLAYERS PACK', brand, 0, Rating=78, Leagues=3, Clubs=5,
        Nations=4, FromOneClub=3)

    version, creates, identity = room_schema(SRC + 'SbcDatabase_Impl.java')
    db = open_db(path, version, creates, identity)
    db.executemany('INSERT INTO SbcDatabase21 VALUES (%s)' % ','.join('?' * len(SBC_COLUMNS)), rows)
    close_db(db)


def png(path, width, height, inside, colour):
    """One solid shape: pixels where inside(x, y) holds take colour, the rest are transparent."""
    raw = b''.join(b'\0' + b''.join(bytes(colour + (255,)) if inside(x, y) else b'\0\0\0\0' for x in range(width))
                   for y in range(height))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))

    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0)) +
                chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def colour(k):
    """Distinct hues (golden-ratio steps) at two brightness levels."""
    return tuple(int(255 * v) for v in colorsys.hsv_to_rgb((k * 0.618034) % 1, 0.75, 0.95 if k % 2 else 0.7))


def write_images():
    os.makedirs(DRAWABLES, exist_ok=True)
    for k, club in enumerate(clubs):
        png(DRAWABLES + 'badge_%d.png' % club, 64, 64, lambda x, y: (x - 31.5) ** 2 + (y - 31.5) ** 2 <= 30 ** 2,
            colour(k))
    for k, nation in enumerate(nations):
        png(DRAWABLES + 'flag_%d.png' % nation, 48, 32, lambda x, y: True, colour(k + 3))
    for k, league in enumerate(leagues):
        png(DRAWABLES + 'league_%d.png' % league, 64, 64, lambda x, y: abs(x - 31.5) + abs(y - 31.5) <= 31, colour(k + 7))


os.makedirs(ASSETS, exist_ok=True)
write_players(ASSETS + 'players21.db', players21)
write_players(ASSETS + 'players_retro.db', players_retro)
write_sbc(ASSETS + 'sbc.db')
write_images()
