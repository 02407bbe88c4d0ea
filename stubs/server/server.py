"""Stand-in for the app's own server: the /apicf and /apimarket form APIs, their HTML pages and the file storage.
Run: python3 stubs/server/server.py [--port N] [--db PATH] [--seed DIR]  (standard library only; prints "listening on PORT").
It keeps what the app writes in SQLite and answers reads from it; read-only content is the seed JSON in this folder."""
import argparse
import base64
import json
import mimetypes
import os
import sqlite3
import struct
import tempfile
import threading
import time
import traceback
import zlib
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
SEED = HERE  # folder of the read-only seed files (--seed)
DB = None
FILES = None
LOCK = threading.Lock()
NEAR = 1.0  # degrees: the "near me" report filter
STORE = "files/"  # URL prefix of the file storage (GlobalConstant.getAPIFileStorage)

SCHEMA = """
CREATE TABLE IF NOT EXISTS users (id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT UNIQUE COLLATE NOCASE, pass_user TEXT,
  login TEXT DEFAULT '', fio TEXT DEFAULT '', lat REAL DEFAULT 0, lng REAL DEFAULT 0, country TEXT DEFAULT '',
  part TEXT DEFAULT '', city TEXT DEFAULT '', phone TEXT DEFAULT '', adres TEXT DEFAULT '', avatar_path TEXT DEFAULT '',
  avatar_path_mini TEXT DEFAULT '', on_fio INT DEFAULT 0, on_comment INT DEFAULT 1, on_sms INT DEFAULT 1,
  on_chat INT DEFAULT 1, on_group INT DEFAULT 1, on_joke INT DEFAULT 1, on_notif INT DEFAULT 1, partner TEXT DEFAULT '',
  bonus INT DEFAULT 0, token TEXT DEFAULT '', device TEXT DEFAULT '', created TEXT);
CREATE TABLE IF NOT EXISTS tokens (id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT, user_id INT, email TEXT, type INT,
  device TEXT, date TEXT);
CREATE TABLE IF NOT EXISTS payments (id INTEGER PRIMARY KEY AUTOINCREMENT, id_order INT, email TEXT, amount TEXT, new_order INT,
  new_user INT, date TEXT);
CREATE TABLE IF NOT EXISTS app_reviews (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, date TEXT);
CREATE TABLE IF NOT EXISTS reports (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INT, email TEXT COLLATE NOCASE, lat REAL, lng REAL,
  title TEXT, hashtag TEXT, comment TEXT, city TEXT, deep TEXT, sposob TEXT, primanki TEXT, fish TEXT, type INT,
  afoot INT, car_light INT, car_big INT, moder INT DEFAULT 0, date TEXT);
CREATE TABLE IF NOT EXISTS photos (id INTEGER PRIMARY KEY AUTOINCREMENT, base INT, user_id INT, email TEXT COLLATE NOCASE, lat REAL,
  lng REAL, type INT, id_file INT, path_big TEXT DEFAULT '', path_min TEXT DEFAULT '', date TEXT);
CREATE TABLE IF NOT EXISTS comments (id INTEGER PRIMARY KEY AUTOINCREMENT, base INT, lat REAL, lng REAL, email TEXT COLLATE NOCASE,
  rating TEXT, comment TEXT, date TEXT);
CREATE TABLE IF NOT EXISTS likes (trophy_id INT, voter TEXT, type INT, PRIMARY KEY (trophy_id, voter));
CREATE TABLE IF NOT EXISTS themes (id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id INT, user_id INT, title TEXT, comment TEXT,
  type INT, date TEXT);
CREATE TABLE IF NOT EXISTS posts (id INTEGER PRIMARY KEY AUTOINCREMENT, theme_id INT, user_id INT, comment TEXT, recomment_id INT,
  reuser_id INT, date TEXT);
"""


# ---- helpers ----

def seed(name):
    with open(os.path.join(SEED, name), encoding="utf-8") as f:
        return json.load(f)


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def q(sql, *args):
    return DB.execute(sql, args).fetchall()


def q1(sql, *args):
    return DB.execute(sql, args).fetchone()


def run(sql, *args):
    cur = DB.execute(sql, args)
    DB.commit()
    return cur.lastrowid


def js(text):
    """A form field that carries JSON text."""
    try:
        v = json.loads(text or "{}")
        return v if isinstance(v, dict) else {}
    except ValueError:
        return {}


def num(v, default=0):
    try:
        return int(float(str(v).strip()))
    except (TypeError, ValueError):
        return default


def fnum(v):
    try:
        return float(str(v).strip())
    except (TypeError, ValueError):
        return 0.0


def s(d, key):
    v = d.get(key)
    return "" if v is None else str(v)


def point(d):
    return fnum(d.get("latit")), fnum(d.get("longit"))


def page(f, items):
    off = num(f.get("offset"))
    return items[off:off + num(f.get("limit"))] if "limit" in f else items[off:]


def save_file(rel, data):
    full = os.path.join(FILES, rel)
    os.makedirs(os.path.dirname(full), exist_ok=True)
    with open(full, "wb") as out:
        out.write(data)
    return rel


def drop_file(rel):
    if rel and os.path.isfile(os.path.join(FILES, rel)):
        os.remove(os.path.join(FILES, rel))


def tags(text):
    return {t.strip().strip("#").lower() for t in str(text or "").split(",") if t.strip().strip("#")}


def png(rgb, w=96, h=60):
    """A plain one-colour PNG, for seed images that have no file."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    raw = b"".join(b"\x00" + bytes(rgb) * w for _ in range(h))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


# ---- bootstrap ----

def is_connect(f, h):
    return seed("config.json")


def actual(f, h):
    blocks = seed("actual.json")
    for block in blocks:
        for v in block.get("values", []):
            v["images"] = [i if i.startswith("http") else h.base + STORE + i for i in v.get("images", [])]
    return {"json": blocks}


def set_review_ping(f, h):
    run("INSERT INTO app_reviews (data, date) VALUES (?, ?)", f["isReview"], now())
    return {"result": True}


# ---- users ----

FLAGS = ("on_fio", "on_comment", "on_sms", "on_chat", "on_group")
USER = "SELECT * FROM users"


def user_json(u):
    d = {"id": u["id"], "latit": str(u["lat"]), "longit": str(u["lng"]), "login": u["login"], "fio": u["fio"],
         "email": u["email"], "avatar_path": u["avatar_path"], "avatar_path_mini": u["avatar_path_mini"]}
    d.update({k: u[k] for k in FLAGS})
    return d


def counts(email):
    u = q1("SELECT id, bonus FROM users WHERE email=?", email)
    return {"count_bonus": u["bonus"] if u else 0,
            "count_trophy": q1("SELECT COUNT(*) FROM reports WHERE email=? AND moder=0", email)[0],
            "count_themes": q1("SELECT COUNT(*) FROM themes WHERE user_id=?", u["id"] if u else -1)[0],
            "count_moder": q1("SELECT COUNT(*) FROM reports WHERE email=? AND moder=1", email)[0]}


def login(f, h):
    u = q1(USER + " WHERE email=? AND pass_user=?", f["ULoginEmail"].strip(), f.get("ULoginPass", ""))
    if not u:
        return {"result": False}
    run("UPDATE users SET token=?, device=? WHERE id=?", f.get("ULoginToken", ""), f.get("ULoginDevice", ""), u["id"])
    d = user_json(u)
    d.update(phone=u["phone"], adres=u["adres"], city=u["city"])
    d.update({k: bool(u[k]) for k in FLAGS + ("on_notif",)})  # booleans here, ints everywhere else
    d.update(counts(u["email"]))
    return d


def set_settings(f, h):
    """Register or save settings. No user id comes: the e-mail and password hash pick the row; 0 = e-mail taken."""
    d = js(f["dataSetSettings"])
    email = s(d, "email").strip()
    if not email:
        return {"idUser": 0}
    vals = {"pass_user": s(d, "pass_user")}  # the keys sent; the app sends them all
    vals.update({k: s(d, k) for k in ("login", "fio", "country", "part", "city") if k in d})
    vals.update({k: fnum(d[j]) for k, j in (("lat", "latit"), ("lng", "longit")) if j in d})
    vals.update({k: num(d[k]) for k in FLAGS + ("on_joke", "on_notif") if k in d})
    if s(d, "email_decode") not in ("", "**"):
        vals["partner"] = s(d, "email_decode")
    u = q1("SELECT id, pass_user FROM users WHERE email=?", email)
    if u and u["pass_user"] != vals["pass_user"]:
        return {"idUser": 0}
    if u:
        run("UPDATE users SET %s WHERE id=?" % ", ".join(k + "=?" for k in vals), *vals.values(), u["id"])
        return {"idUser": u["id"]}
    cols = ["email", "created"] + list(vals)
    return {"idUser": run("INSERT INTO users (%s) VALUES (%s)" % (", ".join(cols), ", ".join("?" * len(cols))),
                          email, now(), *vals.values())}


def promo(f, h):
    return {"valid": False}  # the server knows no promo codes


def user_status(f, h):
    return counts(f["getUserStatusByEmail"].strip())


def user_card(f, h):
    u = q1(USER + " WHERE id=?", num(f.get("userId")))
    return {"userData": user_json(u)} if u else {"result": False}


def set_avatar(f, h):
    uid = num(js(f["dataSetUserPhoto"]).get("userId"))
    name, data = h.upload.get("imageFile", ("", b""))
    if not data or not q1("SELECT id FROM users WHERE id=?", uid):
        return {"error": True, "errorMessage": "Нет файла или пользователя"}
    path = save_file("avatars/%d_%d%s" % (uid, time.time() * 1000, os.path.splitext(name)[1] or ".jpg"), data)
    old = q1("SELECT avatar_path FROM users WHERE id=?", uid)[0]
    run("UPDATE users SET avatar_path=?, avatar_path_mini=? WHERE id=?", path, path, uid)
    drop_file(old)
    return {"photo_big": path, "photo_min": path}


def users_map(f, h):
    rows = q(USER + " ORDER BY id DESC" + (" LIMIT 50" if "getLastUsers" in f else ""))
    return {"json_avatars": [user_json(u) for u in rows]}


def leaders(f, h):
    rows = q("SELECT u.*, COUNT(r.id) n FROM users u JOIN reports r ON r.email=u.email AND r.moder=0"
             " GROUP BY u.id ORDER BY n DESC, u.id")
    return {"all": [{"userId": u["id"], "path": u["avatar_path_mini"], "Email": u["email"],
                     "name": u["fio"] if u["on_fio"] and u["fio"] else u["login"], "area": u["part"],
                     "city": u["city"], "totalReports": u["n"]} for u in rows]}


def set_token(f, h):
    """saveToken=<token>, type, userId, temporarily_id, email, device (Utilites.saveTokenServer); answers temporarily_id."""
    tid, uid = num(f.get("temporarily_id")), num(f.get("userId"))
    vals = (f["saveToken"], uid, f.get("email", ""), num(f.get("type")), f.get("device", ""), now())
    if tid and q1("SELECT id FROM tokens WHERE id=?", tid):
        run("UPDATE tokens SET token=?, user_id=?, email=?, type=?, device=?, date=? WHERE id=?", *vals, tid)
    else:
        tid = run("INSERT INTO tokens (token, user_id, email, type, device, date) VALUES (?, ?, ?, ?, ?, ?)", *vals)
    if uid and vals[0]:
        run("UPDATE users SET token=? WHERE id=?", vals[0], uid)
    return {"temporarily_id": tid}


def set_payment(f, h):
    run("INSERT INTO payments (id_order, email, amount, new_order, new_user, date) VALUES (?, ?, ?, ?, ?, ?)",
        num(f.get("idOrder")), f.get("emailUser", ""), f.get("amount", ""), int(f.get("newOrder") == "true"),
        int(f.get("newUser") == "true"), now())
    return {"result": True}


# ---- trophy reports ----

REPORTS = """SELECT r.*, u.id uid, u.login, u.fio, u.avatar_path, u.avatar_path_mini, u.on_fio, u.on_comment,
  u.on_sms, u.on_chat,
  (SELECT path_min FROM photos p WHERE p.base=0 AND p.email=r.email AND p.lat=r.lat AND p.lng=r.lng
   ORDER BY p.id LIMIT 1) small,
  (SELECT COUNT(*) FROM comments c WHERE c.base=0 AND c.lat=r.lat AND c.lng=r.lng) ncom,
  (SELECT COUNT(*) FROM likes l WHERE l.trophy_id=r.id AND l.type=0) nlike,
  (SELECT COUNT(*) FROM likes l WHERE l.trophy_id=r.id AND l.type=1) ndislike
  FROM reports r LEFT JOIN users u ON u.email=r.email WHERE r.moder=0"""


def trophy(r):
    return {"id": r["id"], "userId": r["uid"] or r["user_id"] or 0, "Email": r["email"], "Title": r["title"],
            "hashTag": r["hashtag"], "Comment": r["comment"], "date": r["date"], "avatar_path": r["avatar_path"] or "",
            "avatar_path_mini": r["avatar_path_mini"] or "", "PathSmall": r["small"] or "", "Latitude": r["lat"],
            "Longitude": r["lng"], "total_comment": str(r["ncom"]), "City": r["city"], "Sposob": r["sposob"],
            "Primanki": r["primanki"], "Fish": r["fish"], "login": r["login"] or "", "fio": r["fio"] or "",
            "afoot": r["afoot"], "car_light": r["car_light"], "car_big": r["car_big"], "on_fio": r["on_fio"] or 0,
            "on_comment": 1 if r["on_comment"] is None else r["on_comment"], "on_sms": r["on_sms"] or 0,
            "on_chat": r["on_chat"] or 0, "like": r["nlike"], "dislike": r["ndislike"]}


def set_report(f, h):
    d = js(f["dataSetComment"])
    email = s(d, "email").strip()
    lat, lng = point(d)
    vals = {"user_id": num(d.get("userId")), "email": email, "lat": lat, "lng": lng, "title": s(d, "title"),
            "hashtag": s(d, "hashTag"), "comment": s(d, "comment"), "city": s(d, "city"), "deep": s(d, "deep"),
            "sposob": s(d, "sposob"), "primanki": s(d, "primanki"), "fish": s(d, "fish"), "type": num(d.get("type")),
            "afoot": num(d.get("afoot")), "car_light": num(d.get("car_light")), "car_big": num(d.get("car_big")),
            "moder": int(s(d, "isNoReg") == "true")}
    old = q1("SELECT id FROM reports WHERE (id=? OR (lat=? AND lng=?)) AND email=? ORDER BY id=? DESC",
             num(d.get("id")), lat, lng, email, num(d.get("id")))
    if old:
        run("UPDATE reports SET %s WHERE id=?" % ", ".join(k + "=?" for k in vals), *vals.values(), old[0])
        return {"result": True, "id": old[0]}
    cols = list(vals) + ["date"]
    rid = run("INSERT INTO reports (%s) VALUES (%s)" % (", ".join(cols), ", ".join("?" * len(cols))),
              *vals.values(), now())
    return {"result": True, "id": rid}


def del_report(f, h):
    d = js(f["dataDelPoint"])
    email = s(d, "email").strip()
    lat, lng = point(d)
    for r in q("SELECT id, lat, lng FROM reports WHERE (id=? OR (lat=? AND lng=?)) AND email=?",
               num(d.get("id")), lat, lng, email):
        run("DELETE FROM likes WHERE trophy_id=?", r["id"])
        run("DELETE FROM reports WHERE id=?", r["id"])
        lat, lng = r["lat"], r["lng"]
    for p in q("SELECT id, path_big FROM photos WHERE base=0 AND email=? AND lat=? AND lng=?", email, lat, lng):
        drop_file(p["path_big"])
        run("DELETE FROM photos WHERE id=?", p["id"])
    return {"result": True}


def own_report(f, h):
    """An object, as NewPhotoFragment reads it (the old NotebookInsertFragment wants [object])."""
    r = q1("SELECT * FROM reports WHERE email=? AND lat=? AND lng=?", f["getCommentUser"].strip(), *point(f))
    if not r:
        return {"result": False}
    return {"id": r["id"], "City": r["city"], "Deep": r["deep"], "Sposob": r["sposob"], "Primanki": r["primanki"],
            "Fish": r["fish"], "hashTag": r["hashtag"], "Comment": r["comment"], "afoot": r["afoot"],
            "car_light": r["car_light"], "car_big": r["car_big"]}


def set_photo(f, h, key="dataSetPhoto", base=0):
    d = js(f[key])
    email = s(d, "email").strip()
    lat, lng = point(d)
    pid = num(d.get("id"))
    old = q1("SELECT id, path_big FROM photos WHERE id=? AND base=? AND email=?", pid, base, email)
    if old:
        drop_file(old["path_big"])
    else:
        pid = run("INSERT INTO photos (base, user_id, email, lat, lng, type, id_file, date) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                  base, num(d.get("userId")), email, lat, lng, num(d.get("type")), num(f.get("id_file")), now())
    path = save_file("%s/%d_%d.jpg" % ("bases" if base else "photos", pid, time.time() * 1000),
                     base64.b64decode(f.get("file", "")))
    run("UPDATE photos SET path_big=?, path_min=? WHERE id=?", path, path, pid)
    return {"path_big": path, "path_min": path, "yes_insert": pid}


def del_photo(f, h, key="dataDeletePhoto", base=0):
    d = js(f[key])
    email = s(d, "email").strip()
    for p in q("SELECT id, path_big FROM photos WHERE base=? AND email=? AND (id=? OR (lat=? AND lng=? AND id_file=?))",
               base, email, num(d.get("id")), *point(d), num(f.get("id_file"), -1)):
        drop_file(p["path_big"])
        run("DELETE FROM photos WHERE id=?", p["id"])
    return {"result": True}


def photos(f, h):
    """getPhotos=1 + latit/longit: the photos at a point; getPhotos=2 + email: the user's own photo points."""
    if f["getPhotos"].strip() == "2":
        rows = q("SELECT * FROM photos WHERE base=0 AND email=? ORDER BY id", f.get("email", "").strip())
        return {"json_photos": [{"id": p["id"], "type": p["type"], "id_file": p["id_file"], "Latitude": p["lat"],
                                 "Longitude": p["lng"], "PhotoPath": p["path_big"], "PhotoPathMini": p["path_min"]}
                                for p in rows]}
    rows = q("SELECT p.path_big, COALESCE(r.title, '') title FROM photos p LEFT JOIN reports r ON r.email=p.email"
             " AND r.lat=p.lat AND r.lng=p.lng WHERE p.base=0 AND p.lat=? AND p.lng=? ORDER BY p.id", *point(f))
    return {"json_photos": [{"title": p["title"], "PhotoPath": p["path_big"]} for p in rows]}


def report_at(f, h):
    return [trophy(r) for r in q(REPORTS + " AND r.lat=? AND r.lng=? ORDER BY r.id DESC", *point(f))]


def comments(f, h, base=0):
    rows = q("SELECT c.*, u.id uid, u.login, u.fio, u.avatar_path, u.on_fio, u.on_sms, u.on_chat FROM comments c"
             " LEFT JOIN users u ON u.email=c.email WHERE c.base=? AND c.lat=? AND c.lng=? ORDER BY c.id",
             base, *point(f))
    out = []
    for c in rows:
        d = {"login": c["login"] or c["email"], "fio": c["fio"] or "", "email": c["email"],
             "avatar_path": c["avatar_path"] or "", "rating": num(c["rating"]), "comment": c["comment"],
             "on_fio": c["on_fio"] or 0, "on_sms": c["on_sms"] or 0, "on_chat": c["on_chat"] or 0, "date": c["date"]}
        if c["uid"]:
            d["userId"] = c["uid"]
        out.append(d)
    return out


def set_comment(f, h, key="setCommentUser", base=0):
    d = js(f[key])
    run("INSERT INTO comments (base, lat, lng, email, rating, comment, date) VALUES (?, ?, ?, ?, ?, ?, ?)",
        base, *point(d), s(d, "email").strip(), s(d, "rating"), s(d, "comment"), now())
    return {"result": True}


def set_like(f, h):
    d = js(f["setLike"])
    tid, kind = num(d.get("trophy_id")), 1 if num(d.get("type")) else 0
    if not q1("SELECT id FROM reports WHERE id=?", tid):
        return {"count": 0}
    voter = "u%d" % num(d["user_id"]) if "user_id" in d else "t%d" % num(d.get("temporarily_id"))
    run("INSERT OR REPLACE INTO likes (trophy_id, voter, type) VALUES (?, ?, ?)", tid, voter, kind)
    return {"count": q1("SELECT COUNT(*) FROM likes WHERE trophy_id=? AND type=?", tid, kind)[0]}


def feed(f, h):
    who = f["getUserTrofey"].strip()
    if who in ("", "1"):  # "1": every user's reports
        rows = q(REPORTS + " ORDER BY r.id DESC")
    else:
        rows = q(REPORTS + " AND r.email=? ORDER BY r.id DESC", who)
    return {"trofeyAll": page(f, [trophy(r) for r in rows])}


def feed_by_tag(f, h):
    want = tags(f["getTrophyFilterHashTag"])
    rows = [r for r in q(REPORTS + " ORDER BY r.id DESC") if want & tags(r["hashtag"])]
    return {"trofeyAll": page(f, [trophy(r) for r in rows])}


def feed_near(f, h):
    lat, lng = (fnum(x) for x in (f["getTrophyFilterLocation"].split(",") + ["", ""])[:2])
    rows = q(REPORTS + " AND abs(r.lat-?)<=? AND abs(r.lng-?)<=? ORDER BY (r.lat-?)*(r.lat-?)+(r.lng-?)*(r.lng-?), r.id DESC",
             lat, NEAR, lng, NEAR, lat, lat, lng, lng)
    return {"trofeyAll": page(f, [trophy(r) for r in rows])}


def hashtags(f, h):
    names = seed("hashtags.json")
    seen = tags(", ".join(names))
    for r in q("SELECT hashtag FROM reports WHERE moder=0 ORDER BY id"):
        for t in str(r[0] or "").split(","):
            if t.strip().strip("#") and t.strip().strip("#").lower() not in seen:
                seen.add(t.strip().strip("#").lower())
                names.append(t.strip())
    return [{"id": i + 1, "hashTag": t} for i, t in enumerate(names)]


# ---- forum ----

THEMES = """SELECT t.*, u.login, u.part, u.city, u.lat, u.lng, u.avatar_path, u.avatar_path_mini, u.on_sms, u.on_chat,
  (SELECT COUNT(*) FROM themes c WHERE c.parent_id=t.id) nthemes,
  (SELECT COUNT(*) FROM posts p WHERE p.theme_id=t.id) nposts
  FROM themes t LEFT JOIN users u ON u.id=t.user_id"""


def theme(t):
    return {"id": t["id"], "parent_id": t["parent_id"], "userId": t["user_id"], "title_theme": t["title"],
            "date_creat_theme": t["date"], "type": t["type"], "count_theme": t["nthemes"], "count_com": t["nposts"],
            "comment": t["comment"], "latit": t["lat"] or 0, "longit": t["lng"] or 0, "login": t["login"] or "",
            "area": t["part"] or "", "city": t["city"] or "", "avatar_path": t["avatar_path"] or "",
            "avatar_path_mini": t["avatar_path_mini"] or "", "on_sms": t["on_sms"] or 0, "on_chat": t["on_chat"] or 0}


def themes(f, h):
    """getThemes=true with parentID (a section) or userId (a user's themes), offset, limit."""
    if "parentID" in f:
        rows = q(THEMES + " WHERE t.parent_id=? ORDER BY t.id DESC", num(f["parentID"]))
    else:
        rows = q(THEMES + " WHERE t.user_id=? ORDER BY t.id DESC", num(f.get("userId"), -1))
    return {"data": page(f, [theme(t) for t in rows])}


# ---- market ----

MARKET_SCHEMA = """
CREATE TABLE IF NOT EXISTS market_orders (id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT COLLATE NOCASE, fio TEXT,
  phone TEXT, adres TEXT, comment TEXT, lat TEXT, lng TEXT, balance INT, sum INT, paid INT DEFAULT 0, sent INT DEFAULT 0,
  submitted INT DEFAULT 0, date TEXT);
CREATE TABLE IF NOT EXISTS market_items (order_id INT, id_item INT, market_id INT, title TEXT, image TEXT, price INT,
  articul TEXT, count INT, market_name TEXT, market_url TEXT, market_email TEXT, bonus_price INT);
CREATE TABLE IF NOT EXISTS market_reviews (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INT, comment TEXT, date TEXT);
"""
MARKET_READY = []


def market():
    """The catalogue seed (market.json); creates the market tables and placeholder pictures on first use."""
    if not MARKET_READY:
        DB.executescript(MARKET_SCHEMA)
        MARKET_READY.append(True)
    m = seed("market.json")
    for img in [c["image"] for c in m["rootmenu"] + m["childmenu"]] + [i for o in m["offers"] for i in o["images"]]:
        if not os.path.isfile(os.path.join(FILES, img)):
            save_file(img, png(zlib.crc32(img.encode()).to_bytes(4, "big")[:3]))
    return m


def card(o, h):
    return {"idItem": o["idItem"], "marketId": o["marketId"], "name": o["name"], "price": o["price"],
            "oldprice": o["oldprice"], "picture": h.base + STORE + o["images"][0]}


def in_category(m, o, cat):
    parent = {c["cat_id"]: c["parent_id"] for c in m["childmenu"]}
    return cat in (o["category"], parent.get(o["category"]))


def market_page(f, items):
    start = max(num(f.get("start")), 0)
    return items[start:start + num(f.get("limit"), 30)]


def categories(f, h):
    m = market()
    pic = lambda c: dict(c, image=h.base + STORE + c["image"])
    return {"structure": {"rootmenu": [pic(c) for c in m["rootmenu"]], "childmenu": [pic(c) for c in m["childmenu"]]}}


def offers(f, h):
    m = market()
    return {"offers": market_page(f, [card(o, h) for o in m["offers"] if in_category(m, o, num(f["getOffers"]))])}


def search_offers(f, h):
    """By name or vendor; category lists the categories of the found offers, categoryId (not 0) narrows to one."""
    m = market()
    text = f["getSearchOffers"].strip().lower()
    found = [o for o in m["offers"] if text and (text in o["name"].lower() or text == o["vendor"].lower())]
    names = {c["cat_id"]: c["catigory_name"] for c in m["rootmenu"] + m["childmenu"]}
    cats = sorted({o["category"] for o in found})
    cat = num(f.get("categoryId"))
    return {"offers": market_page(f, [card(o, h) for o in found if not cat or o["category"] == cat]),
            "category": [{"catigory_name": names[c], "mcatId": c} for c in cats]}


def offer(f, h):
    m = market()
    o = next((o for o in m["offers"] if o["idItem"] == num(f.get("offerId")) and o["marketId"] == num(f.get("marketId"))), None)
    if not o:
        return {"error": True, "errorMessage": "Нет такого товара"}
    d = card(o, h)
    d.update(vendorCode=o["vendorCode"], images=[h.base + STORE + i for i in o["images"]], param=o["param"],
             description=o["description"], market_data=m["markets"][str(o["marketId"])],
             offers_ident=[card(x, h) for x in m["offers"] if x["category"] == o["category"] and x is not o])
    return {"offer": [d]}


def vendors(f, h):
    seen = {}
    for o in market()["offers"]:
        seen.setdefault(o["vendor"], {"marketId": o["marketId"], "vendor": o["vendor"], "vendorCode": "", "urlImage": ""})
    return {"data": list(seen.values())}


def set_order(f, h):
    """setDataUserOrderNew (the buyer, balance = bonuses spent) and setDataOrderNew (the basket); answers idOrder."""
    market()
    u = js(f["setDataUserOrderNew"])
    try:
        items = json.loads(f.get("setDataOrderNew") or "[]")
    except ValueError:
        items = []
    if not isinstance(items, list) or not items:
        return {"error": True, "errorMessage": "Пустой заказ"}
    email, balance = s(u, "email").strip(), num(u.get("balance"))
    total = sum(num(i.get("price")) * num(i.get("count")) for i in items) - balance
    oid = run("INSERT INTO market_orders (email, fio, phone, adres, comment, lat, lng, balance, sum, date)"
              " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", email, s(u, "fio"), s(u, "phone"), s(u, "adres"),
              s(u, "comment"), s(u, "latit"), s(u, "longit"), balance, total, now())
    for i in items:
        run("INSERT INTO market_items VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", oid, num(i.get("idItem")),
            num(i.get("marketId")), s(i, "title"), s(i, "image"), num(i.get("price")), s(i, "articul"),
            num(i.get("count")), s(i, "marketName"), s(i, "marketUrl"), s(i, "marketEmail"), num(i.get("bonus_price")))
    run("UPDATE users SET bonus=MAX(bonus-?, 0) WHERE email=?", balance, email)
    return {"idOrder": oid}


def orders(f, h):
    market()
    rows = q("SELECT * FROM market_orders WHERE email=? ORDER BY id", f["getOrders"].strip())
    return {"orders": [{"id": o["id"], "zn_title": "", "off_zn": o["paid"], "off_price": o["sent"],
                        "status": o["submitted"], "sum": o["sum"]} for o in rows]}


def order_items(f, h):
    market()
    rows = q("SELECT i.*, o.sum FROM market_items i JOIN market_orders o ON o.id=i.order_id WHERE i.order_id=?"
             " ORDER BY i.rowid", num(f["getMyOffers"]))
    return {"artikles": [{"articul": i["articul"], "title": i["title"], "image_url": i["image"], "price": i["price"],
                          "count": i["count"], "sum": i["sum"]} for i in rows]}


def reviews(f, h):
    market()
    rows = q("SELECT r.*, u.login, u.fio, u.email, u.avatar_path, u.avatar_path_mini, u.on_fio, u.on_sms, u.on_chat"
             " FROM market_reviews r LEFT JOIN users u ON u.id=r.user_id ORDER BY r.id DESC")
    return [{"type": 1, "user_id": r["user_id"], "date": r["date"], "comment": r["comment"], "id_comment": r["id"],
             "login": r["login"] or "", "fio": r["fio"] or "", "email": r["email"] or "",
             "avatar_path": r["avatar_path"] or "", "avatar_path_mini": r["avatar_path_mini"] or "",
             "on_fio": r["on_fio"] or 0, "on_sms": r["on_sms"] or 0, "on_chat": r["on_chat"] or 0} for r in rows]


def set_review(f, h):
    market()
    return {"result": True, "id": run("INSERT INTO market_reviews (user_id, comment, date) VALUES (?, ?, ?)",
                                      num(f.get("userId")), f["setDataReviews"], now())}


def pay_order(f, h):
    """statusPayment, as before, and a paid order (idOrder > 0) is marked paid."""
    market()
    if num(f.get("idOrder")) > 0:
        run("UPDATE market_orders SET paid=1 WHERE id=?", num(f["idOrder"]))
    return set_payment(f, h)


def market_info(f, h):
    return {"txtInfo": market()["info"]["delivery" if "delivery" in f else "info"]}

# ---- background sync, notebook, tracking ----

OFFLINE = "catalogue.json"  # the catalogue MyService downloads whole (fish, tackle, dictionary), with its pictures
PICTURES = {"fish": "image/catalog_fish/", "snasty": "image/snasti/", "dict": "image/nasadka/"}
SCHEMA6 = """CREATE TABLE IF NOT EXISTS markers (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INT, lat TEXT, lng TEXT,
  type INT, comment_id INT, date TEXT);"""
SCHEMA += SCHEMA6  # main() runs SCHEMA at start


def offline_items(name, text):
    return [{"id": x["id"], "type": x.get("type", 0), "image_icon_fish": x["image_icon_fish"], "name_fish": x["name_fish"],
             "image_fish": x["image_icon_fish"], text: x.get("text", x.get("text_fish"))} for x in seed(OFFLINE)[name]]


def offline_pictures(name):
    """The bare file names of a section's pictures; placeholder files are made on first request."""
    names = []
    for x in seed(OFFLINE)[name]:
        rel = x["image_icon_fish"]
        if not os.path.isfile(os.path.join(FILES, rel)):
            save_file(rel, png(zlib.crc32(rel.encode()).to_bytes(4, "big")[:3]))
        names.append(rel[len(PICTURES[name]):])
    return names


def set_marker(f, h):
    d = js(f["paramsMarkers"])
    mid = run("INSERT INTO markers (user_id, lat, lng, type, comment_id, date) VALUES (?, ?, ?, ?, ?, ?)",
              num(d.get("userId")), s(d, "latit"), s(d, "longit"), num(d.get("type")), num(d.get("commentId")), now())
    return {"result": True, "id": mid}


def user_markers(f, h):
    rows = q("SELECT * FROM markers WHERE user_id=? ORDER BY id", num(f["getMarkersByUserId"]))
    return {"data": [{"type": m["type"], "latit": fnum(m["lat"]), "longit": fnum(m["lng"])} for m in rows]}


def remove_marker(f, h):
    d = js(f["removeMarker"])
    run("DELETE FROM markers WHERE user_id=? AND lat=? AND lng=?", num(d.get("userId")), s(d, "latit"), s(d, "longit"))
    return {"result": True}


# ---- maps, reports and bases ----

BASES_SCHEMA = """
CREATE TABLE IF NOT EXISTS bases (id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT COLLATE NOCASE, lat REAL, lng REAL,
  city TEXT, fishing TEXT, price TEXT, services TEXT, phone TEXT, title TEXT, comment TEXT, date TEXT);
"""
SCHEMA += BASES_SCHEMA


def first_photo(base, lat, lng):
    p = q1("SELECT path_min FROM photos WHERE base=? AND lat=? AND lng=? ORDER BY id LIMIT 1", base, lat, lng)
    return p[0] if p else ""


def report_markers(f, h):
    """getMarkers=TRUE: one marker per report, with its first photo."""
    return {"json_photos": [{"Latitude": r["lat"], "Longitude": r["lng"], "PhotoPathMini": first_photo(0, r["lat"], r["lng"])}
                            for r in q("SELECT lat, lng FROM reports WHERE moder=0 ORDER BY id")]}


def base_markers(f, h):
    return {"json_photos": [{"Latitude": b["lat"], "Longitude": b["lng"], "PhotoPathMini": first_photo(1, b["lat"], b["lng"])}
                            for b in q("SELECT lat, lng FROM bases ORDER BY id")]}


def base_photos(f, h):
    """getPhotosBase=1 + latit/longit: the photos of a base; getPhotosBase=2 + email: the user's own base photos."""
    if f["getPhotosBase"].strip() == "2":
        rows = q("SELECT * FROM photos WHERE base=1 AND email=? ORDER BY id", f.get("email", "").strip())
        return {"json_photos": [{"id": p["id"], "type": p["type"], "id_file": p["id_file"], "Latitude": p["lat"],
                                 "Longitude": p["lng"], "PhotoPath": p["path_big"], "PhotoPathMini": p["path_min"]}
                                for p in rows]}
    rows = q("SELECT p.path_big, COALESCE(b.title, '') title FROM photos p LEFT JOIN bases b ON b.lat=p.lat AND b.lng=p.lng"
             " WHERE p.base=1 AND p.lat=? AND p.lng=? ORDER BY p.id", *point(f))
    return {"json_photos": [{"title": p["title"], "PhotoPath": p["path_big"]} for p in rows]}


def base_at(f, h):
    """getCommentBase=1 (viewer) or =<email> (the owner's form): [base] at the point."""
    who = f["getCommentBase"].strip()
    sql = ("SELECT b.*, u.id uid, u.login, u.fio, u.avatar_path, u.on_comment, u.on_fio, u.on_sms, u.on_chat FROM bases b"
           " LEFT JOIN users u ON u.email=b.email WHERE b.lat=? AND b.lng=?")
    rows = q(sql + " ORDER BY b.id DESC", *point(f)) if who == "1" else q(sql + " AND b.email=?", *point(f), who)
    out = []
    for b in rows:
        d = {"date": b["date"], "City": b["city"], "Fishing": b["fishing"], "Price": b["price"],
             "Services": b["services"], "Phone": b["phone"], "Title": b["title"], "Comment": b["comment"],
             "Email": b["email"]}
        if b["uid"]:
            d.update(login=b["login"], fio=b["fio"], avatar_path=b["avatar_path"], userId=b["uid"],
                     on_comment=b["on_comment"], on_fio=b["on_fio"], on_sms=b["on_sms"], on_chat=b["on_chat"])
        out.append(d)
    return out


def set_base(f, h):
    d = js(f["dataSetCommentBase"])
    email = s(d, "email").strip()
    lat, lng = point(d)
    vals = [s(d, k) for k in ("city", "fishing", "price", "services", "phone", "title", "comment")]
    old = q1("SELECT id FROM bases WHERE lat=? AND lng=? AND email=?", lat, lng, email)
    if old:
        run("UPDATE bases SET city=?, fishing=?, price=?, services=?, phone=?, title=?, comment=? WHERE id=?", *vals, old[0])
        return {"result": True, "id": old[0]}
    return {"result": True, "id": run("INSERT INTO bases (email, lat, lng, city, fishing, price, services, phone, title,"
                                      " comment, date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                      email, lat, lng, *vals, now())}


def del_base(f, h):
    d = js(f["dataDelPointBase"])
    email = s(d, "email").strip()
    lat, lng = point(d)
    run("DELETE FROM bases WHERE lat=? AND lng=? AND email=?", lat, lng, email)
    for p in q("SELECT id, path_big FROM photos WHERE base=1 AND email=? AND lat=? AND lng=?", email, lat, lng):
        drop_file(p["path_big"])
        run("DELETE FROM photos WHERE id=?", p["id"])
    return {"result": True}


# ---- forum and chat ----

SCHEMA += """
CREATE TABLE IF NOT EXISTS chat (id INTEGER PRIMARY KEY AUTOINCREMENT, from_id INT, to_id INT, comment TEXT, date TEXT);
"""


def forum_seed():
    """The forum's sections (forum.json, read-only content): kept under their own ids, written once."""
    folder = SEED if os.path.isfile(os.path.join(SEED, "forum.json")) else HERE
    with open(os.path.join(folder, "forum.json"), encoding="utf-8") as f:
        for t in json.load(f):
            DB.execute("INSERT OR IGNORE INTO themes (id, parent_id, user_id, title, comment, type, date) VALUES (?, ?, 0, ?, ?, ?, ?)",
                       (t["id"], t["parent_id"], t["title"], t["comment"], t["type"], now()))
    DB.commit()


def themes_last(f, h):
    return {"data": page(f, [theme(t) for t in q(THEMES + " WHERE t.type>1 ORDER BY t.id DESC")])}


def themes_search(f, h):
    words = f["getThemesSearch"].lower().split()
    rows = [t for t in q(THEMES + " ORDER BY t.id DESC")
            if words and all(w in (t["title"] + " " + t["comment"]).lower() for w in words)]
    return {"data": page(f, [theme(t) for t in rows])}


def themes_sync(f, h):
    """MyService: NewThemeList (every theme) or NewThemeLastList (the latest 50)."""
    rows = q(THEMES + " ORDER BY t.id DESC" + (" LIMIT 50" if "NewThemeLastList" in f else ""))
    return {"data": [theme(t) for t in rows]}


def add_theme(f, h):
    d = js(f["addThemeUser"])
    uid = num(d.get("idUser"))
    if not q1("SELECT id FROM users WHERE id=?", uid) or not s(d, "title").strip():
        return {"error": True, "errorMessage": "Нет автора или названия"}
    return {"idTheme": run("INSERT INTO themes (parent_id, user_id, title, comment, type, date) VALUES (?, ?, ?, ?, ?, ?)",
                           num(d.get("parent_id")), uid, s(d, "title"), s(d, "text_theme"), num(d.get("type")), now())}


POSTS = """SELECT p.*, u.login, u.fio, u.email, u.city, u.avatar_path, u.avatar_path_mini, u.on_sms, u.on_chat, u.on_fio,
  r.comment recomment, ru.login relogin, ru.fio refio
  FROM posts p LEFT JOIN users u ON u.id=p.user_id LEFT JOIN posts r ON r.id=p.recomment_id
  LEFT JOIN users ru ON ru.id=r.user_id"""


def post_json(p, title):
    d = {"id": p["id"], "idComment": p["id"], "userId": p["user_id"], "comment": p["comment"], "date_creat": p["date"],
         "title_theme": title, "login": p["login"] or "", "fio": p["fio"] or "", "email": p["email"] or "",
         "city": p["city"] or "", "avatar_path": p["avatar_path"] or "", "avatar_path_mini": p["avatar_path_mini"] or "",
         "on_sms": p["on_sms"] or 0, "on_chat": p["on_chat"] or 0, "on_fio": p["on_fio"] or 0}
    if p["recomment"] is not None:  # a reply quotes the post it answers
        d.update(recomment=p["recomment"], relogin=p["relogin"] or "", refio=p["refio"] or "")
    return d


def theme_posts(f, h):
    """The theme's own text first (idComment 0, it carries the title), then its posts, oldest first."""
    t = q1("SELECT t.id, t.user_id, t.comment, t.title, t.date, NULL recomment, u.login, u.fio, u.email, u.city,"
           " u.avatar_path, u.avatar_path_mini, u.on_sms, u.on_chat, u.on_fio FROM themes t"
           " LEFT JOIN users u ON u.id=t.user_id WHERE t.id=?", num(f["getThemeUsers"]))
    if not t:
        return []
    first = post_json(t, t["title"])
    first["idComment"] = 0
    return [first] + [post_json(p, t["title"]) for p in q(POSTS + " WHERE p.theme_id=? ORDER BY p.id", t["id"])]


def add_post(f, h):
    d = js(f["addPost"])
    uid, tid = num(d.get("idUser")), num(d.get("idTheme"))
    t = q1("SELECT title FROM themes WHERE id=?", tid)
    if not t or not q1("SELECT id FROM users WHERE id=?", uid):
        return {"error": True, "errorMessage": "Нет темы или автора"}
    pid = run("INSERT INTO posts (theme_id, user_id, comment, recomment_id, reuser_id, date) VALUES (?, ?, ?, ?, ?, ?)",
              tid, uid, s(d, "text_theme"), num(d.get("recommentId")), num(d.get("reuserId")), now())
    return {"post": post_json(q1(POSTS + " WHERE p.id=?", pid), t["title"])}


def del_theme(f, h):
    """A user's theme with its posts; the sections (no author) stay."""
    tid = num(f["deleteThemeUsers"])
    if q1("SELECT id FROM themes WHERE id=? AND user_id>0", tid):
        run("DELETE FROM posts WHERE theme_id=?", tid)
        run("DELETE FROM themes WHERE id=?", tid)
    return {"result": True}


def del_post(f, h):
    run("DELETE FROM posts WHERE id=?", num(f["delThemeCommentUsers"]))
    return {"result": True}


CHAT = """SELECT c.*, u.login, u.fio, u.email, u.avatar_path, u.avatar_path_mini, u.on_fio, u.on_sms, u.on_chat
  FROM chat c LEFT JOIN users u ON u.id=c.from_id"""


def chat_json(c):
    return {"idComment": c["id"], "userId": c["from_id"], "comment": c["comment"], "date_creat": c["date"],
            "login": c["login"] or "", "fio": c["fio"] or "", "email": c["email"] or "",
            "avatar_path": c["avatar_path"] or "", "on_fio": c["on_fio"] or 0, "on_sms": c["on_sms"] or 0,
            "on_chat": c["on_chat"] or 0}


def chat_pair(text):
    """UtilsJSON.getParamsStringJSON: {"userId": the other user, "myId": me, "comment"?}."""
    d = js(text)
    return num(d.get("userId")), num(d.get("myId")), d


def chat_between(other, me):
    return q(CHAT + " WHERE (c.from_id=? AND c.to_id=?) OR (c.from_id=? AND c.to_id=?) ORDER BY c.id", me, other, other, me)


def chat_history(f, h):
    return [chat_json(c) for c in chat_between(*chat_pair(f["getChat"])[:2])]


def chat_new(f, h):
    """The messages of the chat that the app does not show yet (idCommentArr = {"id_0": 7, ...})."""
    shown = {num(v) for v in js(f.get("idCommentArr")).values()}
    return [chat_json(c) for c in chat_between(*chat_pair(f["getUsersChat"])[:2]) if c["id"] not in shown]


def chat_send(f, h):
    other, me, d = chat_pair(f["newChatUser"])
    if other == me or not s(d, "comment") or len(q("SELECT id FROM users WHERE id IN (?, ?)", other, me)) < 2:
        return {"error": True, "errorMessage": "Нет собеседника или текста"}
    return {"idComment": run("INSERT INTO chat (from_id, to_id, comment, date) VALUES (?, ?, ?, ?)",
                             me, other, s(d, "comment"), now())}


def chat_delete(f, h):
    run("DELETE FROM chat WHERE id=?", num(f["delCommentUsersChat"]))
    return {"result": True}


def my_chats(f, h):
    """One row a partner, with the latest message of that chat."""
    me, seen, out = num(f["myChatUser"]), set(), []
    for c in q("SELECT * FROM chat WHERE from_id=? OR to_id=? ORDER BY id DESC", me, me):
        other = c["to_id"] if c["from_id"] == me else c["from_id"]
        u = q1("SELECT * FROM users WHERE id=?", other)
        if other in seen or not u:
            continue
        seen.add(other)
        out.append({"idSetUser": other, "date_creat": c["date"], "comment": c["comment"], "login": u["login"],
                    "fio": u["fio"], "on_fio": u["on_fio"], "avatar_path_mini": u["avatar_path_mini"]})
    return out

# ---- weather, catalogue, pages, notifications ----

import datetime  # noqa: E402

WEEKDAYS = ("понедельник", "вторник", "среда", "четверг", "пятница", "суббота", "воскресенье")
WEATHER_KEYS = ("time_of_day", "temp_from", "temp_to", "humidity", "pressure", "wind_direction", "wind_speed", "image")


def weather_countries(f, h):
    """weather_country=true: the country names (seed weather.json)."""
    return sorted(seed("weather.json"))


def weather_cities(f, h):
    """country[, part]: the country's cities; with idcity too: that city's forecast by day, from today on."""
    cities = seed("weather.json").get(f["country"], [])
    if "idcity" in f:
        city = next((c for c in cities if c["id"] == num(f["idcity"])), None)
        days = []
        for i, day in enumerate(city["days"] if city else []):
            d = datetime.date.today() + datetime.timedelta(days=i)
            days.append({"country": f["country"], "part": city["part"], "city": city["name"], "day": "%02d" % d.day,
                         "month": "%02d" % d.month, "year": str(d.year), "day_of_week": WEEKDAYS[d.weekday()],
                         "sunrise": day["sunrise"], "sunset": day["sunset"],
                         "weather": [dict(zip(WEATHER_KEYS, map(str, p))) for p in day["parts"]]})
        return days
    return [{"id": c["id"], "part": c["part"], "name_fish": c["name"], "image_icon_fish": ""} for c in cities
            if f.get("part", "") in ("", c["part"])]


def catalogue_list(name, keys, f=None):
    items = seed("catalogue.json")[name]
    if f is not None:
        items = [x for x in items if x["type"] == num(f.get("type"), -1)]
    return [{k: x[k] for k in keys} for x in items]


def fish_list(f, h):
    return catalogue_list("fish", ("id", "image_icon_fish", "image_fish", "name_fish"))


def snasty_list(f, h):
    return catalogue_list("snasty", ("id", "image_icon_fish", "name_fish"))


def dict_list(f, h):
    """itemsList=true, type (0 recipes, 1 law, 2 fish and weather, 3 baits, 4 home-made)."""
    return catalogue_list("dict", ("id", "type", "image_icon_fish", "name_fish"), f)


def html_page(title, body):
    return ("<html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h2>%s</h2>%s</body></html>"
            % (title, title, body)).encode("utf-8"), "text/html; charset=utf-8"


def catalogue_page(name, key, text):
    def page_of(f, h):
        item = next((x for x in seed("catalogue.json")[name] if x["id"] == num(f[key], -1)), None)
        return html_page(item["name_fish"], item[text]) if item else html_page("Страница не найдена", "")
    return page_of


def calendar_page(f, h):
    return html_page("Календарь клёва", seed("catalogue.json")["calendar"])


def catalogue_files():
    """Placeholder pictures for the catalogue's seed images (a seed folder may have no catalogue)."""
    if not os.path.isfile(os.path.join(SEED, "catalogue.json")):
        return
    for items in (v for v in seed("catalogue.json").values() if isinstance(v, list)):
        for path in (x.get(k) for x in items for k in ("image_icon_fish", "image_fish")):
            if path and not os.path.isfile(os.path.join(FILES, path)):
                save_file(path, png(zlib.crc32(path.encode()).to_bytes(4, "big")[:3]))


# ---- dispatch: one table per endpoint, operation field -> handler ----
CF_GET = {
    "is_connect": is_connect,
    "actual": actual,
    "ULoginEmail": login,
    "promoCode": promo,
    "getUserStatusByEmail": user_status,
    "getUser": user_card,
    "getMarkersUser": users_map,
    "getLastUsers": users_map,
    "getTotalReport": leaders,
    "getUserTrofey": feed,
    "getTrophyFilterHashTag": feed_by_tag,
    "getTrophyFilterLocation": feed_near,
    "getHashTagTrofy": hashtags,
    "getComment": report_at,
    "getCommentUser": own_report,
    "getPhotos": photos,
    "getCommentsUsers": comments,
    "getThemes": themes,
}
TROPHY_SET = {
    "dataSetComment": set_report,
    "dataDelPoint": del_report,
    "dataSetPhoto": set_photo,
    "dataDeletePhoto": del_photo,
}
CF_SET = dict(TROPHY_SET, **{
    "dataSetSettings": set_settings,
    "dataSetUserPhoto": set_avatar,
    "saveToken": set_token,
    "statusPayment": set_payment,
    "isReview": set_review_ping,
    "setCommentUser": set_comment,
    "setLike": set_like,
})
MARKET_GET = {}
MARKET_SET = dict(TROPHY_SET)  # MyService sends its report sync here
PAGES = {}  # GET /apicf/dataget/?<field>=N -> HTML page handler
# ---- market: their operations ----
MARKET_GET.update({"getCatigory": categories, "getOffers": offers, "getSearchOffers": search_offers, "getOffer": offer,
                   "getVendorAll": vendors, "getOrders": orders, "getMyOffers": order_items, "getDataReviews": reviews})
MARKET_SET.update({"setDataUserOrderNew": set_order, "setDataReviews": set_review})
CF_SET.update({"statusPayment": pay_order})
MARKET_INFO = {"delivery": market_info, "info": market_info}  # POST files/getMarketInfo.php, routed in main()

# ---- background sync, notebook, tracking: their operations ----
CF_GET.update({
    "fishCatalog": lambda f, h: offline_items("fish", "text_fish"),
    "snastyContent": lambda f, h: offline_items("snasty", "text"),
    "dictContent": lambda f, h: offline_items("dict", "text_fish"),
    "fishCatalogFile": lambda f, h: offline_pictures("fish"),
    "snastyFileImage": lambda f, h: offline_pictures("snasty"),
    "dictFileImage": lambda f, h: offline_pictures("dict"),
    "getMarkersByUserId": user_markers,
})
CF_SET.update({"paramsMarkers": set_marker, "removeMarker": remove_marker})

# ---- maps, reports and bases: their operations ----
CF_GET.update({
    "getMarkers": report_markers,
    "getMarkersBase": base_markers,
    "getPhotosBase": base_photos,
    "getCommentBase": base_at,
    "getCommentsBaseUsers": lambda f, h: comments(f, h, base=1),
})
CF_SET.update({
    "setCommentBaseUser": lambda f, h: set_comment(f, h, "setCommentBaseUser", 1),
    "dataSetCommentBase": set_base,
    "dataDelPointBase": del_base,
    "dataSetPhotoBase": lambda f, h: set_photo(f, h, "dataSetPhotoBase", 1),
    "dataDeletePhotoBase": lambda f, h: del_photo(f, h, "dataDeletePhotoBase", 1),
})

# ---- forum and chat: their operations ----
CF_GET.update({
    "getThemesLast": themes_last,
    "getThemesSearch": themes_search,
    "NewThemeList": themes_sync,
    "NewThemeLastList": themes_sync,
    "getThemeUsers": theme_posts,
    "myChatUser": my_chats,
    "getChat": chat_history,
    "getUsersChat": chat_new,
})
CF_SET.update({
    "addThemeUser": add_theme,
    "addPost": add_post,
    "deleteThemeUsers": del_theme,
    "delThemeCommentUsers": del_post,
    "newChatUser": chat_send,
    "delCommentUsersChat": chat_delete,
})

# ---- weather, catalogue, pages, notifications: their operations ----
CF_GET.update({
    "weather_country": weather_countries,
    "country": weather_cities,
    "fishList": fish_list,
    "snastyList": snasty_list,
    "itemsList": dict_list,
})
PAGES.update({
    "fishID": catalogue_page("fish", "fishID", "text_fish"),
    "snastyID": catalogue_page("snasty", "snastyID", "text"),
    "contentID": catalogue_page("dict", "contentID", "text_fish"),
    "itemCalendar": calendar_page,
})

ROUTES = {"/apicf/dataget/": CF_GET, "/apicf/dataset/": CF_SET,
          "/apimarket/dataget/": MARKET_GET, "/apimarket/dataset/": MARKET_SET}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def send(self, code, body, ctype="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def call(self, table, f):
        op = next((k for k in table if k in f), None)
        if op is None:
            return self.send(404, {"error": True, "errorMessage": "unknown operation"})
        self.base = "http://%s/" % self.headers.get("Host", "localhost")
        try:
            with LOCK:
                res = table[op](f, self)
        except Exception as e:
            traceback.print_exc()
            return self.send(500, {"error": True, "errorMessage": str(e)})
        if isinstance(res, tuple):
            return self.send(200, *res)
        self.send(200, res)

    def do_POST(self):
        url = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype = self.headers.get("Content-Type", "")
        self.upload = {}
        if ctype.startswith("multipart/"):
            f = {}
            msg = BytesParser(policy=policy.HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name, data = part.get_param("name", header="content-disposition"), part.get_payload(decode=True)
                if part.get_filename():
                    self.upload[name] = (part.get_filename(), data)
                else:
                    f[name] = data.decode("utf-8")
        else:
            f = {k: v[0] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()}
        table = ROUTES.get(url.path.rstrip("/") + "/")
        if table is None:
            return self.send(404, {"error": True, "errorMessage": "no such endpoint"})
        self.call(table, f)

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path.rstrip("/") + "/" in ROUTES:
            return self.call(PAGES, {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()})
        rel = os.path.normpath(unquote(url.path)).lstrip("/\\")
        full = os.path.join(FILES, rel[len(STORE):])
        if not rel.startswith(STORE) or not os.path.isfile(full):
            return self.send(404, b"not found", "text/plain")
        with open(full, "rb") as src:
            self.send(200, src.read(), mimetypes.guess_type(full)[0] or "application/octet-stream")


def main():
    global DB, FILES, SEED
    ap = argparse.ArgumentParser(description="Stand-in for the app's own server")
    ap.add_argument("--port", type=int, default=8080)
    ap.add_argument("--db", default=os.path.join(tempfile.gettempdir(), "cf-stub-server", "server.db"))
    ap.add_argument("--seed", default=HERE, help="folder of the seed files (config.json, actual.json, ...)")
    a = ap.parse_args()
    SEED = a.seed
    home = os.path.dirname(os.path.abspath(a.db))
    FILES = os.path.join(home, "files")
    os.makedirs(FILES, exist_ok=True)
    DB = sqlite3.connect(a.db, check_same_thread=False)
    DB.row_factory = sqlite3.Row
    DB.executescript(SCHEMA)
    catalogue_files()
    forum_seed()
    for block in seed("actual.json"):  # placeholder pictures for the seed banners
        for v in block.get("values", []):
            for img in v.get("images", []):
                if not img.startswith("http") and not os.path.isfile(os.path.join(FILES, img)):
                    save_file(img, png(zlib.crc32(img.encode()).to_bytes(4, "big")[:3]))
    if not os.path.isfile(os.path.join(FILES, "image.jpg")):  # the picture the app shares with its message
        save_file("image.jpg", png((40, 110, 170)))
    ROUTES["/" + STORE + "getMarketInfo.php/"] = MARKET_INFO
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    print("listening on %d" % srv.server_port, flush=True)
    srv.serve_forever()


if __name__ == "__main__":
    main()
