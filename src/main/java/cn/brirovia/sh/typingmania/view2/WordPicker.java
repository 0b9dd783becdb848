/*
 * Supplies the words and letter images for a typing game. Static tables group words first by
 * initial letter and then by length from two to seven letters. pickWord reads the elapsed minutes
 * from the GameTimer to choose a length, then draws a random initial and a random word, and
 * retries while the word's initial matches an entry registered through excludeInitial. The
 * constructor decodes a plain and a highlighted bitmap for each letter a to z and one bitmap for
 * each digit, keyed by the character as a string, and records the widths of plain letters and
 * digits so callers can measure text with getTextWidth before drawing it. After construction, the
 * only state that changes is the exclusion list, which excludeInitial, includeInitial and pickWord
 * share.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.brirovia.sh.typingmania.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Holds the word tables, the decoded glyph bitmaps and the exclusion list. One instance serves
 * both word selection and glyph lookup, so the timer passed in must be the one whose elapsed time
 * should drive word length.
 */
public final class WordPicker {
	
	/**
	 * Each letter table has six rows: row 0 holds two-letter words, and each later row is one
	 * letter longer, up to seven letters in row 5. pickWord picks uniformly by array position, so
	 * a repeated entry is more likely. Here "act" fills 3 of the 20 slots in the three-letter row,
	 * so it comes up 3 times in 20 whenever that row is drawn.
	 */
	public static final String[][] wordsA = {
		{ "as", "at" },
		{ "act", "act", "act", "add", "age", "ago", "aim", "air", "air", "air",
		  "all", "and", "any", "arm", "art", "art", "art", "ash", "ask", "axe" },
		{ "able", "able", "ache", "acid", "also", "army", "aunt", "away" },
		{ "about", "above", "actor", "admit", "adopt", "after", "again", "agent",
		  "agree", "ahead", "alike", "alive", "allow", "alone", "along", "aloud",
		  "among", "amuse", "anger", "angle", "angry", "angry", "annoy", "apart",
		  "apple", "apply", "argue", "arise", "arrow", "aside", "avoid", "awake",
		  "awake" },
		{ "abroad", "absent", "accept", "accord", "accuse", "across", "action",
		  "active", "actual", "admire", "advice", "advise", "affair", "afford",
		  "afraid", "agency", "almost", "always", "amount", "amount", "amount",
		  "animal", "animal", "animal", "answer", "answer", "answer", "anyhow",
		  "anyone", "anyway", "appear", "around", "arrest", "arrive", "asleep",
		  "attack", "attack", "attack", "attend", "autumn", "avenue" },
		{ "ability", "absence", "account", "account", "account", "actress", "address",
		  "advance", "against", "already", "amongst", "ancient", "another", "anxiety",
		  "anxious", "anybody", "apology", "applaud", "appoint", "approve",
		  "arrange", "article", "ashamed", "attempt", "attempt", "attempt",
		  "attract", "average", "awkward" }
	};
	
	/**
	 * Same six-row layout as the A table. The two-letter row has two entries, so each one is
	 * picked half the time once B is the drawn initial.
	 */
	public static final String[][] wordsB = {
		{ "be", "by" },
		{ "bad", "bad", "bag", "bar", "bay", "bed", "beg", "big", "bit", "bit",
		  "bit", "bow", "box", "boy", "bus", "but", "buy" },
		{ "baby", "back", "back", "back", "bake", "ball", "band", "bank", "bare", "base",
		  "base", "base", "bath", "beak", "beam", "bean", "bear", "beat", "bell", "belt",
		  "bend", "bent", "best", "bill", "bind", "bird", "bite", "bite", "bite",
		  "blow", "blow", "blow", "blue", "blue", "boat", "body", "body", "body",
		  "boil", "bold", "bone", "book", "both", "bowl", "burn", "burn", "burn",
		  "bury", "bush", "busy" },
		{ "basin", "basis", "bathe", "beard", "beast", "begin", "being", "below", "berry", "birth",
		  "birth", "birth", "black", "black", "blade", "blame", "bleed", "bless", "blind", "block",
		  "blood", "blood", "blood", "board", "boast", "bound", "brain", "brass", "brass", "brass",
		  "brave", "bread", "bread", "bread", "break", "bribe", "brick", "bring", "broad", "brown",
		  "brown", "brush", "build", "bunch", "burst", "burst", "burst" },
		{ "barber", "barrel", "basket", "battle", "beauty", "become", "before", "behave", "behind", "belief",
		  "belief", "belief", "belong", "beside", "better", "beyond", "bitter", "bitter", "border", "borrow",
		  "bottle", "bottom", "branch", "breath", "breath", "breath", "bridge", "bright", "bright", "broken",
		  "bucket", "bundle", "butter", "butter", "butter", "button" },
		{ "baggage", "balance", "balance", "balance", "bargain", "because", "bedroom", "believe", "beneath",
		  "besides", "between", "bicycle", "boiling", "bravery", "breadth", "breathe", "bribery", "brother",
		  "brother", "brother" }
	};
	
	/**
	 * Same six-row layout. In the four-letter row "copy" fills 5 of the 43 slots, so it is the
	 * most likely four-letter C word, at 5 in 43.
	 */
	public static final String[][] wordsC = {
		{ "cm" },
		{ "can", "cap", "car", "cat", "cow", "cry", "cry", "cry", "cup", "cut",
		  "cut" },
		{ "cage", "cake", "call", "calm", "camp", "cape", "card", "care", "care", "care",
		  "cart", "case", "cave", "cent", "city", "clay", "club", "coal", "coal", "coal",
		  "coat", "coin", "cold", "cold", "comb", "come", "cook", "cook", "cook", "cool",
		  "copy", "copy", "copy", "copy", "copy", "cork", "cork", "cork", "corn", "cost",
		  "crop", "cure", "curl" },
		{ "canal", "carry", "catch", "cause", "cause", "cause", "chain", "chair", "chalk", "chalk",
		  "chalk", "charm", "cheap", "cheap", "cheat", "check", "cheer", "chest", "chief", "chief",
		  "child", "claim", "class", "clean", "clean", "clear", "clear", "clerk", "cliff", "climb",
		  "clock", "close", "cloth", "cloth", "cloth", "cloud", "coast", "color", "color", "color",
		  "cough", "cough", "cough", "could", "count", "court", "cover", "cover", "cover", "crack",
		  "crack", "crack", "crash", "cream", "creep", "crime", "crime", "crime", "cross", "crowd",
		  "crown", "cruel", "cruel", "crush", "crush", "crush", "curse", "curve", "curve", "curve" },
		{ "camera", "canvas", "canvas", "castle", "cattle", "center", "chance", "chance", "chance", "change",
		  "change", "change", "charge", "cheese", "choice", "choose", "church", "circle", "clever", "clothe",
		  "coarse", "coffee", "collar", "colony", "common", "common", "copper", "copper", "copper", "corner",
		  "cotton", "course", "cousin", "coward", "credit", "credit", "critic", "custom" },
		{ "capital", "captain", "caution", "century", "certain", "certain", "chicken", "chimney", "citizen",
		  "collect", "college", "combine", "comfort", "comfort", "comfort", "command", "company", "company",
		  "company", "compare", "compete", "complex", "compose", "concern", "confess", "confuse", "connect",
		  "conquer", "contain", "content", "control", "control", "control", "correct", "cottage", "council",
		  "country", "country", "country", "courage", "curious", "current", "current", "current", "curtain",
		  "cushion" }
	};
	
	/**
	 * Same six-row layout. The two-letter row has a single entry, so every two-letter D pick
	 * returns it.
	 */
	public static final String[][] wordsD = {
		{ "do" },
		{ "day", "day", "day", "die", "dig", "dip", "dog", "dot", "dry", "dry",
		  "due" },
		{ "damp", "dare", "dark", "dark", "date", "dead", "dead", "deaf", "deal", "dear",
		  "dear", "debt", "debt", "debt", "deed", "deep", "deep", "deer", "desk", "dine",
		  "dirt", "dish", "dive", "door", "down", "drag", "draw", "drop", "drum", "duck",
		  "dull", "dust", "dust", "dust", "duty" },
		{ "daily", "dance", "death", "death", "death", "decay", "delay", "depth", "devil", "dirty",
		  "ditch", "doubt", "doubt", "doubt", "dozen", "dream", "dress", "drink", "drink", "drink",
		  "drive", "drown" },
		{ "damage", "damage", "damage", "danger", "danger", "danger", "darken", "deafen", "deceit", "decide",
		  "deepen", "defeat", "defend", "degree", "degree", "degree", "demand", "depend", "desert", "design",
		  "design", "desire", "desire", "desire", "detail", "detail", "detail", "dinner", "direct", "divide",
		  "doctor", "dollar", "donkey", "double", "drawer", "during" },
		{ "deceive", "declare", "defense", "delight", "deliver", "descend", "descent", "deserve", "despair",
		  "destroy", "develop", "diamond", "discuss", "disease", "disease", "disease", "disgust", "disgust",
		  "disgust", "dismiss", "distant", "disturb", "driving", "driving" }
	};
	
	/**
	 * Same six-row layout, with a single entry in the two-letter row.
	 */
	public static final String[][] wordsE = {
		{ "ea" },
		{ "ear", "eat", "egg", "end", "end", "end", "eye" },
		{ "each", "earn", "ease", "east", "easy", "edge", "edge", "else", "envy", "even",
		  "ever", "evil" },
		{ "eager", "early", "early", "earth", "earth", "earth", "elder", "elect", "empty", "enemy",
		  "enjoy", "enter", "equal", "equal", "error", "error", "event", "event", "event", "every",
		  "exact", "exist", "extra" },
		{ "effect", "effect", "effect", "effort", "either", "empire", "employ", "engine", "enough", "entire",
		  "escape", "except", "excess", "excite", "excuse", "expect", "expert", "expert", "extend", "extent" },
		{ "earnest", "eastern", "educate", "elastic", "elastic", "enclose", "essence", "evening", "examine",
		  "example", "example", "example", "expense", "explain", "explode", "explore", "express", "extreme" }
	};
	
	/**
	 * Same six-row layout. The two-letter row holds one entry, which is returned as it stands
	 * whenever F is drawn at the shortest level.
	 */
	public static final String[][] wordsF = {
		{ "fb" },
		{ "fan", "far", "fat", "fat", "few", "fit", "fix", "fly", "for", "fry",
		  "fun", "fur" },
		{ "face", "fact", "fact", "fact", "fade", "fail", "fair", "fall", "fall", "fall",
		  "fame", "farm", "fast", "fate", "fear", "fear", "fear", "feed", "feel", "fill",
		  "film", "find", "fine", "fire", "fire", "fire", "firm", "fish", "flag", "flat",
		  "flat", "flow", "fold", "fold", "fold", "fond", "food", "food", "food", "fool",
		  "foot", "fork", "form", "form", "form", "free", "from", "full", "full" },
		{ "faint", "faith", "false", "fancy", "fault", "favor", "feast", "fence", "fever", "field",
		  "field", "field", "fight", "fight", "fight", "first", "first", "fixed", "flame", "flame",
		  "flame", "flash", "flesh", "float", "flood", "floor", "flour", "force", "force", "force",
		  "forth", "frame", "fresh", "front", "front", "front", "fruit", "fruit", "fruit", "funny" },
		{ "family", "family", "family", "fasten", "father", "father", "father", "fatten", "feeble", "fellow",
		  "female", "female", "fierce", "figure", "finger", "finish", "flavor", "flight", "flight", "flower",
		  "flower", "flower", "follow", "forbid", "forest", "forget", "formal", "former", "freeze", "friend",
		  "friend", "friend", "fright", "future", "future" },
		{ "factory", "failure", "fashion", "feather", "feeling", "feeling", "fertile", "fiction", "fiction",
		  "flatten", "foreign", "forgive", "fortune", "forward", "freedom", "funeral", "furnish", "further" }
	};
	
	/**
	 * Same six-row layout. The seven-letter row has four slots and "general" fills two of them, so
	 * it is returned half the time at that level.
	 */
	public static final String[][] wordsG = {
		{ "go" },
		{ "gap", "gas", "gay", "get", "god", "gun" },
		{ "gain", "game", "gate", "gift", "girl", "give", "glad", "goat", "gold", "gold",
		  "gold", "good", "good", "gray", "grey", "grip", "grip", "grow" },
		{ "glass", "glass", "glass", "glory", "grace", "grain", "grain", "grain", "grand", "grass",
		  "grass", "grass", "grave", "great", "great", "greed", "green", "green", "greet", "grind",
		  "group", "group", "group", "guard", "guess", "guest", "guide", "guide", "guide", "guilt" },
		{ "gaiety", "gallon", "garage", "garden", "gather", "gentle", "golden", "govern", "grease", "ground",
		  "growth", "growth", "growth" },
		{ "general", "general", "gradual", "grammar" }
	};
	
	/**
	 * Same six-row layout. In the seven-letter row "history" fills 3 of the 16 slots.
	 */
	public static final String[][] wordsH = {
		{ "he" },
		{ "hat", "hay", "hit", "hot", "how", "hut" },
		{ "hair", "half", "hall", "hand", "hang", "hard", "hard", "harm", "hate", "hate",
		  "hate", "have", "head", "heal", "heap", "hear", "heat", "heat", "heat", "help",
		  "help", "help", "here", "hide", "high", "high", "hill", "hire", "hold", "hole",
		  "hole", "hole", "holy", "home", "hook", "hope", "hope", "hope", "host", "hour",
		  "hour", "hour", "hunt", "hurt" },
		{ "habit", "happy", "happy", "haste", "heart", "heavy", "hello", "honor", "horse", "hotel",
		  "house", "human", "humor", "humor", "hurry" },
		{ "hammer", "handle", "happen", "harbor", "harbor", "harbor", "harden", "hardly", "hasten", "hatred",
		  "health", "heaven", "height", "hinder", "hollow", "hollow", "honest", "humble", "hunger", "hurrah" },
		{ "hanging", "harmony", "harmony", "harvest", "healthy", "hearing", "hearing", "highway", "history",
		  "history" ,"history" ,"holiday", "honesty", "horizon", "however", "husband" }
	};
	
	public static final String[][] wordsI = {
		{ "if", "in", "it" },
		{ "ice", "ice", "ice", "ill", "ill", "ink", "ink", "ink", "inn" },
		{ "idea", "idea", "idea", "idle", "inch", "into", "iron", "iron", "iron" },
		{ "ideal" },
		{ "indeed", "indoor", "inform", "insect", "insect", "insect", "inside", "insult", "insure", "intend",
		  "invent", "invite", "inward", "island" },
		{ "imagine", "imitate", "immense", "improve", "impulse", "impulse", "include", "inquire", "inquiry", "instant",
		  "instead" }
	};
	
	/**
	 * Same six-row layout. The six-letter row has a single word.
	 */
	public static final String[][] wordsJ = {
		{ "ja" },
		{ "jaw", "joy" },
		{ "join", "join", "join", "joke", "jump", "jump", "jump", "just" },
		{ "jelly", "jelly", "jewel", "joint", "judge", "judge", "judge", "juice" },
		{ "jargon" },
		{ "jealous", "journey", "journey", "journey", "justice" }
	};

	/**
	 * Same six-row layout. Rows 0, 1, 4 and 5 are short, so K picks at those levels vary little.
	 */
	public static final String[][] wordsK = {
		{ "ko" },
		{ "key" },
		{ "keep", "kick", "kick", "kick", "kill", "kind", "kind", "king", "kiss", "kiss",
		  "kiss", "knee", "knot", "know" },
		{ "kneel", "knife", "knock" },
		{ "kansas" },
		{ "kingdom", "kitchen" }
	};
	
	/**
	 * Same six-row layout. In the three-letter row "low" fills 4 of the 13 slots, a 4 in 13 chance
	 * once that row is drawn.
	 */
	public static final String[][] wordsL = {
		{ "lc" },
		{ "law", "lay", "leg", "let", "lid", "lie", "lip", "log", "lot", "low",
		  "low", "low", "low" },
		{ "lack", "lady", "lake", "lamp", "land", "land", "land", "last", "last", "late",
		  "late", "lazy", "lead", "lead", "lead", "leaf", "lean", "left", "left", "lend",
		  "less", "liar", "life", "lift", "lift" ,"lift", "like", "like", "limb", "line",
		  "list", "list", "list", "live", "load", "loaf", "loan", "lock", "long", "long",
		  "look", "look", "look", "lord", "lose", "loss", "loss", "loss", "loud", "loud",
		  "love", "love", "love", "luck", "lump", "lung" },
		{ "large", "laugh", "laugh", "laugh", "learn", "least", "leave", "level", "level", "level",
		  "light", "light", "light", "limit", "limit", "limit", "linen", "linen", "local", "lodge",
		  "loose", "loose", "loyal", "lunch" },
		{ "ladder", "lately", "latter", "lawyer", "length", "lessen", "lesson", "letter", "letter", "letter",
		  "likely", "liquid", "liquid", "liquid", "listen", "little", "living", "lonely", "loosen", "lovely" },
		{ "leather", "leather", "leather", "liberty", "library", "lighten", "loyalty" }
	};
	
	/**
	 * Same six-row layout, with a single entry in the two-letter row.
	 */
	public static final String[][] wordsM = {
		{ "my" },
		{ "mad", "man", "man", "man", "map", "mat", "mix", "mud" },
		{ "mail", "main", "make", "male", "male", "many", "mark", "mark", "mark", "mass",
		  "mass", "mass", "meal", "meal", "meal", "mean", "meat", "meat", "meat", "meet",
		  "melt", "mend", "mere", "mild", "mile", "milk", "mill", "mind", "mine", "miss",
		  "moon", "more", "most", "move", "much", "must" },
		{ "march", "marry", "match", "maybe", "mercy", "merry", "metal", "might", "mixed", "model",
		  "money", "month", "moral", "motor", "mouse", "mouth", "music" },
		{ "madden", "manage", "manner", "market", "market", "market", "master", "matter", "member", "memory",
		  "memory", "memory", "middle", "minute", "misery", "modern", "modest", "moment", "monkey", "mother",
		  "motion", "murder" },
		{ "machine", "machine", "machine", "manager", "manager", "mankind", "married", "measure", "measure", "measure",
		  "medical", "medical", "meeting", "meeting", "mention", "message", "mineral", "mistake", "mixture", "modesty",
		  "morning", "mystery" }
	};
	
	/**
	 * Same six-row layout, with a single entry in the two-letter row.
	 */
	public static final String[][] wordsN = {
		{ "no" },
		{ "net", "new", "new", "nor", "not", "now", "nut" },
		{ "nail", "name", "near", "neat", "neck", "need", "nest", "news", "next", "nice",
		  "none", "noon", "nose", "note", "noun" },
		{ "never", "niece", "night", "noble", "noise", "north", "nurse" },
		{ "narrow", "narrow", "nation", "native", "nature", "needle", "nephew", "nobody", "normal", "notice",
		  "number" },
		{ "natural", "neglect", "neither", "network", "nothing", "nowhere", "nursery" }
	};
		
	/**
	 * Same six-row layout. The two-letter row has three distinct words, each equally likely.
	 */
	public static final String[][] wordsO = {
		{ "of", "on", "or" },
		{ "oar", "off", "oil", "old", "old", "one", "out", "owe", "own" },
		{ "obey", "omit", "once", "only", "onto", "open", "open", "over" },
		{ "ocean", "offer", "often", "order", "organ", "other", "ought", "ounce" },
		{ "object", "offend", "office", "oppose", "orange", "origin" },
		{ "observe", "offense", "officer", "operate", "opinion", "outline", "outside", "outward" }
	};
	
	/**
	 * Same six-row layout. Apart from the one-entry two-letter row, most rows here have few
	 * repeated entries, so picks are close to uniform across distinct words.
	 */
	public static final String[][] wordsP = {
		{ "ph" },
		{ "pad", "pan", "paw", "pay", "pen", "per", "pet", "pig", "pin", "pot",
		  "put" },
		{ "pack", "page", "pain", "pale", "park", "part", "pass", "past", "past", "path",
		  "pick", "pile", "pink", "pint", "pipe", "pity", "plan", "play", "plow", "poem",
		  "poet", "pool", "poor", "poor", "post", "pour", "pray", "pull", "pump", "pure",
		  "push" },
		{ "paint", "paper", "party", "paste", "pause", "peace", "pearl", "penny", "piece", "pinch",
		  "place", "plain", "plant", "plate", "point", "pound", "power", "press", "price", "pride",
		  "print", "prize", "proof", "proud", "prove", "pupil" },
		{ "parcel", "pardon", "parent", "pastry", "pencil", "people", "permit", "person", "pigeon", "please",
		  "plenty", "plural", "pocket", "poison", "police", "polish", "polite", "powder", "praise", "preach",
		  "prefer", "pretty", "priest", "prison", "profit", "prompt", "proper", "public", "punish", "purple",
		  "puzzle" },
		{ "package", "partner", "passage", "patient", "pattern", "perfect", "perform", "perhaps", "picture", "popular",
		  "possess", "poverty", "prepare", "present", "present", "pretend", "prevent", "private", "private", "problem",
		  "produce", "product", "program", "promise", "propose", "protect", "provide", "purpose" }
	};
	
	/**
	 * Same six-row layout. Rows 0, 1, 2 and 4 each hold one word, so a Q pick at those levels is
	 * fixed.
	 */
	public static final String[][] wordsQ = {
		{ "qa" },
		{ "que" },
		{ "quit" },
		{ "quart", "queen", "quick", "quick", "quiet", "quiet", "quite" },
		{ "quiver" },
		{ "qualify", "quality", "quarrel", "quarter" }
	};

	/**
	 * Same six-row layout, with a single entry in the two-letter row.
	 */
	public static final String[][] wordsR = {
		{ "re" },
		{ "raw", "ray", "red", "red", "rid", "rob", "rod", "rot", "row", "rub",
		  "rug", "run" },
		{ "race", "rail", "rain", "rake", "rank", "rare", "rate", "read", "real", "rent",
		  "rest", "rice", "rich", "ride", "ring", "ripe", "rise", "risk", "road", "roar",
		  "rock", "roll", "roof", "room", "root", "rope", "rude", "ruin", "rule", "rush",
		  "rust" },
		{ "radio", "raise", "rapid", "razor", "reach", "ready", "ready", "refer", "reply", "right",
		  "right", "ripen", "rival", "river", "roast", "rough", "rough", "round", "round", "royal" },
		{ "rabbit", "rather", "reason", "recent", "record", "redden", "reduce", "refuse", "regard", "regret",
		  "relate", "relief", "remain", "remark", "remedy", "remind", "repair", "repeat", "report", "rescue",
		  "resign", "resist", "result", "retire", "return", "review", "reward", "ribbon", "rotten", "rubber" },
		{ "realize", "receipt", "receive", "reflect", "refresh", "regular", "regular", "rejoice", "relieve", "replace",
		  "request", "reserve", "respect", "revenge", "rivalry", "robbery", "royalty", "rubbish" }
	};
	
	/**
	 * Same six-row layout. S has some of the longest rows, so a given S word is less likely than a
	 * word in a short row such as Q or X.
	 */
	public static final String[][] wordsS = {
		{ "so" },
		{ "sad", "sad", "saw", "say", "sea", "see", "set", "sew", "she", "sir",
		  "sit", "sky", "son", "sow", "sun" },
		{ "safe", "safe", "sail", "sake", "sale", "salt", "same", "same", "sand", "save",
		  "seat", "seed", "seem", "self", "sell", "send", "ship", "shoe", "shop", "show",
		  "shut", "shut", "sick", "side", "sign", "silk", "sing", "sink", "size", "skin",
		  "slip", "slow", "slow", "snow", "soap", "sock", "soft", "soft", "soil", "some",
		  "song", "soon", "sore", "sort", "soul", "soup", "sour", "spin", "spit", "spot",
		  "star", "stay", "stem", "step", "stir", "stop", "such", "suck", "suit", "sure",
		  "swim" },
		{ "sauce", "scale", "scene", "scent", "scold", "scorn", "screw", "seize", "sense", "serve",
		  "shade", "shake", "shall", "shame", "shape", "share", "sharp", "sharp", "shave", "sheep",
		  "sheet", "shelf", "shell", "shine", "shirt", "shock", "shoot", "shore", "short", "short",
		  "shout", "sight", "since", "skill", "skirt", "slave", "sleep", "slide", "slope", "small",
		  "small", "smell", "smile", "smoke", "snake", "solid", "solid", "solve", "sorry", "sound",
		  "south", "space", "spade", "spare", "speak", "speed", "spell", "spend", "spill", "spite",
		  "split", "spoil", "spoon", "sport", "staff", "stage", "stain", "stair", "stamp", "stand",
		  "start", "state", "steam", "steel", "steep", "steer", "stick", "stiff", "stiff", "still",
		  "sting", "stock", "stone", "store", "storm", "story", "stove", "strap", "straw", "strip",
		  "study", "stuff", "sugar", "swear", "sweat", "sweep", "sweet", "sweet", "swell", "swing",
		  "sword" },
		{ "sacred", "sadden", "saddle", "safety", "sailor", "salary", "sample", "saucer", "scarce", "school",
		  "scrape", "screen", "search", "season", "second", "second", "secret", "secret", "seldom", "settle",
		  "severe", "shadow", "shield", "should", "shower", "signal", "silent", "silver", "simple", "simple",
		  "single", "sister", "slight", "smooth", "smooth", "social", "soften", "solemn", "sorrow", "speech",
		  "spirit", "spread", "spring", "square", "steady", "sticky", "stream", "street", "strict", "strike",
		  "string", "stripe", "stroke", "strong", "strong", "stupid", "sudden", "suffer", "summer", "supper",
		  "supply", "system" },
		{ "satisfy", "scatter", "scenery", "science", "scratch", "secrecy", "selfish", "serious", "serious", "servant",
		  "service", "several", "shallow", "sharpen", "shelter", "shorten", "silence", "sincere", "slavery", "society",
		  "soldier", "somehow", "someone", "special", "special", "station", "stiffen", "stomach", "strange", "strange",
		  "stretch", "student", "subject", "succeed", "success", "suggest", "support", "suppose", "surface", "suspect",
		  "swallow", "sweeten" }
	};
	
	/**
	 * Same six-row layout, with a single entry in the two-letter row.
	 */
	public static final String[][] wordsT = {
		{ "to" },
		{ "tap", "tax", "tea", "the", "tie", "tin", "tip", "toe", "ton", "too",
		  "top", "toy", "try" },
		{ "tail", "take", "talk", "tall", "tall", "tame", "taxi", "tear", "tell", "tend",
		  "tent", "term", "test", "than", "that", "then", "they", "thin", "thin", "this",
		  "thus", "tide", "tidy", "till", "time", "tire", "tool", "tour", "town", "trap",
		  "tray", "tree", "trip", "tube", "tune", "ture", "turn", "type" },
		{ "table", "taste", "teach", "tempt", "thank", "there", "these", "thick", "thick", "thief",
		  "thing", "think", "thorn", "those", "throw", "thumb", "tight", "tight", "tired", "title",
		  "today", "tooth", "total", "touch", "tough", "towel", "tower", "track", "trade", "train",
		  "treat", "trial", "tribe", "trick", "trunk", "trust", "truth", "twist" },
		{ "tailor", "temper", "temple", "tender", "thirst", "though", "thread", "threat", "throat", "ticket",
		  "tongue", "toward", "travel" },
		{ "theater", "thicken", "through", "thunder", "tighten", "tobacco", "tonight", "tremble", "trouble" }
	};
	
	/**
	 * Same six-row layout. Rows 0, 1 and 5 each hold one word.
	 */
	public static final String[][] wordsU = {
		{ "up" },
		{ "use" },
		{ "ugly", "unit", "upon", "urge" },
		{ "uncle", "under", "union", "unite", "unity", "until", "upper", "upset", "usual" },
		{ "unless", "urgent" },
		{ "upright" }
	};
	
	/**
	 * Same six-row layout. Rows 0 and 1 hold one entry each.
	 */
	public static final String[][] wordsV = {
		{ "vb" },
		{ "via" },
		{ "vain", "veil", "verb", "very", "view", "vote" },
		{ "value", "verse", "visit", "voice", "vowel" },
		{ "valley", "vessel", "virtue" , "voyage" },
		{ "variety", "various", "victory" , "village" , "violent" , "violent" , "visitor" }
	};
	
	/**
	 * Same six-row layout, with a single entry in the two-letter row.
	 */
	public static final String[][] wordsW = {
		{ "we" },
		{ "war", "wax", "way", "wet", "wet", "who", "why", "win" },
		{ "wage", "wait", "wake", "walk", "wall", "want", "warm", "warm", "warn", "wash",
		  "wave", "weak", "wear", "weed", "week", "well", "west", "what", "when", "whip",
		  "whom", "wide", "wide", "wife", "wild", "will", "wind", "wine", "wing", "wipe",
		  "wire", "wise", "wise", "wish", "with", "wood", "wool", "word", "work", "worm",
		  "wrap" },
		{ "waist", "waste", "watch", "water", "weave", "weigh", "wheat", "wheel", "where", "which",
		  "while", "white", "white", "whole", "whose", "widen", "widow", "width", "woman", "world",
		  "worry", "worse", "worth", "would", "wound", "wreck", "wrist", "write", "wrong", "wrong" },
		{ "waiter", "wander", "warmth", "weaken", "wealth", "weapon", "weight", "whiten", "wicked", "window",
		  "winter", "wisdom", "within", "wonder", "wooden", "woolen" },
		{ "waiting", "weather", "weekday", "weekend", "welcome", "western", "whether", "whisper", "whistle", "whoever",
		  "widower", "without", "witness", "worship" }
	};
	
	/**
	 * Every row holds exactly one word, so an X pick is fixed for each level.
	 */
	public static final String[][] wordsX = {
		{ "xl" },
		{ "xls" },
		{ "xray" },
		{ "xenon" },
		{ "xylene" },
		{ "xanthic" }
	};
	
	/**
	 * Same six-row layout. In the six-letter row "yellow" fills both slots, so that row always
	 * returns it.
	 */
	public static final String[][] wordsY = {
		{ "yo" },
		{ "yes", "yet", "you" },
		{ "yard", "year" },
		{ "yield", "young", "young", "youth" },
		{ "yellow" , "yellow" },
		{ "yangtze" }
	};
	
	/**
	 * Every row holds exactly one word, so a Z pick is fixed for each level.
	 */
	public static final String[][] wordsZ = {
		{ "zz" },
		{ "zen" },
		{ "zero" },
		{ "zippo" },
		{ "zenith" },
		{ "zealous" }
	};
	
	/**
	 * Indexed by initial in alphabetical order, with position 0 for A and 25 for Z. pickWord
	 * depends on this order and on every table having six rows, because it indexes with a random
	 * value from 0 to 25 and a level offset from 0 to 5.
	 */
	public static final String[][][] allWordLists = {
		wordsA, wordsB, wordsC, wordsD, wordsE, wordsF,
		wordsG, wordsH, wordsI, wordsJ, wordsK, wordsL,
		wordsM, wordsN, wordsO, wordsP, wordsQ, wordsR,
		wordsS, wordsT, wordsU, wordsV, wordsW, wordsX,
		wordsY, wordsZ
	};
	
	/**
	 * Keys are single lowercase letters for plain glyphs and the letter plus "_on" for highlighted
	 * glyphs. getLetterBitmap builds both kinds of key.
	 */
	private HashMap<String, Bitmap> letterBitmaps = new HashMap<>();
	/**
	 * Holds widths for plain letters only, read from the decoded plain bitmaps. getTextWidth and
	 * getLetterWidth use it to lay out words.
	 */
	private HashMap<String, Integer> letterWidths = new HashMap<>();
	
	/**
	 * Keys are the digit characters "0" to "9" as strings.
	 */
	private HashMap<String, Bitmap> digitBitmaps = new HashMap<>();
	private HashMap<String, Integer> digitWidths = new HashMap<>();
	
	/**
	 * Each entry blocks words that start with its first character. Duplicates are allowed, and
	 * includeInitial removes one copy per call.
	 */
	private ArrayList<String> excludedInitials = new ArrayList<>();
	
	/**
	 * Only pickWord reads the timer, to turn elapsed play time into a word length.
	 */
	private GameTimer timer;
	
	/**
	 * Decodes every glyph once at construction, so later lookups are plain map reads. The width
	 * maps are filled from the decoded bitmaps, so each width line must run after the decode that
	 * stores its bitmap.
	 */
	public WordPicker(Context context, GameTimer timer) {
		
		this.timer = timer;
		
		// The single options object is reused for every decode below, so these settings apply to
		// all letter and digit bitmaps.
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 stores 16 bits per pixel and has no alpha channel, so the glyphs are opaque.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		
		// These flags go to the decoder with every glyph through the shared options object.
		options.inPurgeable = true;
		options.inInputShareable = true;
		
		/* load letter bitmaps */
		letterBitmaps.put("a", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.a), null, options));
		// Each resource is stored under its letter as a lowercase string, the same form that
		// getTextWidth produces from String.valueOf on each character.
		letterBitmaps.put("b", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.b), null, options));
		letterBitmaps.put("c", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.c), null, options));
		letterBitmaps.put("d", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.d), null, options));
		letterBitmaps.put("e", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.e), null, options));
		letterBitmaps.put("f", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.f), null, options));
		letterBitmaps.put("g", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.g), null, options));
		letterBitmaps.put("h", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.h), null, options));
		letterBitmaps.put("i", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.i), null, options));
		letterBitmaps.put("j", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.j), null, options));
		letterBitmaps.put("k", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.k), null, options));
		letterBitmaps.put("l", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.l), null, options));
		letterBitmaps.put("m", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.m), null, options));
		letterBitmaps.put("n", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.n), null, options));
		letterBitmaps.put("o", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.o), null, options));
		letterBitmaps.put("p", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.p), null, options));
		letterBitmaps.put("q", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.q), null, options));
		letterBitmaps.put("r", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.r), null, options));
		letterBitmaps.put("s", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.s), null, options));
		letterBitmaps.put("t", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.t), null, options));
		letterBitmaps.put("u", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.u), null, options));
		letterBitmaps.put("v", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.v), null, options));
		letterBitmaps.put("w", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.w), null, options));
		letterBitmaps.put("x", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.x), null, options));
		letterBitmaps.put("y", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.y), null, options));
		letterBitmaps.put("z", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.z), null, options));
		
		// Widths are taken from the plain bitmaps. If a decode returned null, getWidth would throw
		// here, so a glyph that fails to decode stops construction.
		letterWidths.put("a", letterBitmaps.get("a").getWidth());
		letterWidths.put("b", letterBitmaps.get("b").getWidth());
		letterWidths.put("c", letterBitmaps.get("c").getWidth());
		letterWidths.put("d", letterBitmaps.get("d").getWidth());
		letterWidths.put("e", letterBitmaps.get("e").getWidth());
		letterWidths.put("f", letterBitmaps.get("f").getWidth());
		letterWidths.put("g", letterBitmaps.get("g").getWidth());
		letterWidths.put("h", letterBitmaps.get("h").getWidth());
		letterWidths.put("i", letterBitmaps.get("i").getWidth());
		letterWidths.put("j", letterBitmaps.get("j").getWidth());
		letterWidths.put("k", letterBitmaps.get("k").getWidth());
		letterWidths.put("l", letterBitmaps.get("l").getWidth());
		letterWidths.put("m", letterBitmaps.get("m").getWidth());
		letterWidths.put("n", letterBitmaps.get("n").getWidth());
		letterWidths.put("o", letterBitmaps.get("o").getWidth());
		letterWidths.put("p", letterBitmaps.get("p").getWidth());
		letterWidths.put("q", letterBitmaps.get("q").getWidth());
		letterWidths.put("r", letterBitmaps.get("r").getWidth());
		letterWidths.put("s", letterBitmaps.get("s").getWidth());
		letterWidths.put("t", letterBitmaps.get("t").getWidth());
		letterWidths.put("u", letterBitmaps.get("u").getWidth());
		letterWidths.put("v", letterBitmaps.get("v").getWidth());
		letterWidths.put("w", letterBitmaps.get("w").getWidth());
		letterWidths.put("x", letterBitmaps.get("x").getWidth());
		letterWidths.put("y", letterBitmaps.get("y").getWidth());
		letterWidths.put("z", letterBitmaps.get("z").getWidth());
		
		// Highlighted glyphs share the letter key plus "_on". No widths are recorded for them, so
		// layout relies on the plain widths.
		letterBitmaps.put("a_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.a_on), null, options));
		letterBitmaps.put("b_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.b_on), null, options));
		letterBitmaps.put("c_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.c_on), null, options));
		letterBitmaps.put("d_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.d_on), null, options));
		letterBitmaps.put("e_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.e_on), null, options));
		letterBitmaps.put("f_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.f_on), null, options));
		letterBitmaps.put("g_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.g_on), null, options));
		letterBitmaps.put("h_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.h_on), null, options));
		letterBitmaps.put("i_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.i_on), null, options));
		letterBitmaps.put("j_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.j_on), null, options));
		letterBitmaps.put("k_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.k_on), null, options));
		letterBitmaps.put("l_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.l_on), null, options));
		letterBitmaps.put("m_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.m_on), null, options));
		letterBitmaps.put("n_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.n_on), null, options));
		letterBitmaps.put("o_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.o_on), null, options));
		letterBitmaps.put("p_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.p_on), null, options));
		letterBitmaps.put("q_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.q_on), null, options));
		letterBitmaps.put("r_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.r_on), null, options));
		letterBitmaps.put("s_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.s_on), null, options));
		letterBitmaps.put("t_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.t_on), null, options));
		letterBitmaps.put("u_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.u_on), null, options));
		letterBitmaps.put("v_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.v_on), null, options));
		letterBitmaps.put("w_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.w_on), null, options));
		letterBitmaps.put("x_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.x_on), null, options));
		letterBitmaps.put("y_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.y_on), null, options));
		letterBitmaps.put("z_on", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.z_on), null, options));
		
		/* load digit bitmaps */
		digitBitmaps.put("0", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.text_0), null, options));
		// Digit resources are stored under the digit as a string, which getDigitBitmap and
		// getDigitWidth expect.
		digitBitmaps.put("1", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.text_1), null, options));
		digitBitmaps.put("2", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.text_2), null, options));
		digitBitmaps.put("3", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.text_3), null, options));
		digitBitmaps.put("4", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.text_4), null, options));
		digitBitmaps.put("5", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.text_5), null, options));
		digitBitmaps.put("6", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.text_6), null, options));
		digitBitmaps.put("7", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.text_7), null, options));
		digitBitmaps.put("8", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.text_8), null, options));
		digitBitmaps.put("9", BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.text_9), null, options));
		
		// As with letters, each digit width is read from the bitmap decoded just above.
		digitWidths.put("0", digitBitmaps.get("0").getWidth());
		digitWidths.put("1", digitBitmaps.get("1").getWidth());
		digitWidths.put("2", digitBitmaps.get("2").getWidth());
		digitWidths.put("3", digitBitmaps.get("3").getWidth());
		digitWidths.put("4", digitBitmaps.get("4").getWidth());
		digitWidths.put("5", digitBitmaps.get("5").getWidth());
		digitWidths.put("6", digitBitmaps.get("6").getWidth());
		digitWidths.put("7", digitBitmaps.get("7").getWidth());
		digitWidths.put("8", digitBitmaps.get("8").getWidth());
		digitWidths.put("9", digitBitmaps.get("9").getWidth());
		
	}
	
	/**
	 * Returns null for any key outside "0" to "9", since HashMap.get returns null for missing
	 * keys.
	 */
	public final Bitmap getDigitBitmap(String digit) {
		return digitBitmaps.get(digit);
	}
	
	/**
	 * With doHighLight set, the lookup key becomes the letter plus "_on". For example, "k" becomes
	 * "k_on". An uppercase or unknown letter yields null either way.
	 */
	public final Bitmap getLetterBitmap(String letter, boolean doHighLight) {
		if (doHighLight) return letterBitmaps.get(letter + "_on");
		else return letterBitmaps.get(letter);
	}
	
	/**
	 * Chooses a word length from elapsed time, then loops, drawing a random initial and word,
	 * until the word's first letter matches no excluded entry. If all 26 initials are excluded,
	 * the loop never finishes, so callers must leave at least one initial free.
	 */
	public final String pickWord() {
		int wordLevel = 0;
		
		// Read once per call, so the level stays fixed for every retry in the loop below.
		double minutesElapsed = timer.getElapsedMinutes();
		
		/* word length depends on elapsed time; index wordLevel - 2 selects the length group */
		if (minutesElapsed <= 0.5) {
			// Level 2 means two-letter words, stored in row 0 of each table.
			wordLevel = 2;
		} else if ((minutesElapsed > 0.5) && (minutesElapsed <= 2)) {
			// For example, at 1.5 minutes the level is 3, so the row index is 1 and three-letter
			// words are drawn.
			wordLevel = 3;
		} else if ((minutesElapsed > 2) && (minutesElapsed <= 3)) {
			wordLevel = 4;
		} else if ((minutesElapsed > 3) && (minutesElapsed <= 4)) {
			wordLevel = 5;
		} else if ((minutesElapsed > 4) && (minutesElapsed <= 5)) {
			// Between four and five minutes the level goes back down to 4, then climbs again over
			// the next ranges.
			wordLevel = 4;
		} else if ((minutesElapsed > 5) && (minutesElapsed <= 6)) {
			wordLevel = 5;
		} else if ((minutesElapsed > 6) && (minutesElapsed <= 7)) {
			wordLevel = 6;
		} else {
			// Reached after seven minutes, and also for NaN, because every comparison above is
			// false for NaN. Level 7 selects row 5, the seven-letter words.
			wordLevel = 7;
		}
		
		// Stays null only until the first successful draw; the loop exits only after a word has
		// been assigned.
		String picked = null;
		
		// Starts true so the loop runs at least once. Each branch below decides whether to keep
		// retrying.
		boolean isInvalid = true;
		
		// Each pass draws a fresh initial and word, and exits only once a word passes the
		// exclusion check.
		while (isInvalid) {
			
			// The generator is reseeded from the clock on every pass. Passes within the same
			// millisecond reuse the same seed, so they draw the same initial and word until the
			// clock advances.
			Random random = new Random(System.currentTimeMillis());
			
			// nextFloat returns a value in [0, 1), so scaling by 26 and truncating gives an index
			// from 0 to 25 into allWordLists.
			int initialIndex = (int) (random.nextFloat() * 26);
			
			// Skips empty rows so the index below has a range to draw from. Every row in the
			// tables above holds at least one word.
			if (allWordLists[initialIndex][wordLevel - 2].length != 0) {
				// Uniform over array positions in the row. For example, a row of 20 entries with
				// nextFloat 0.42 gives 8.4, which truncates to index 8.
				int wordIndex = (int) (allWordLists[initialIndex][wordLevel - 2].length * random.nextFloat());
				picked = allWordLists[initialIndex][wordLevel - 2][wordIndex];
				
				// No entry in the tables is null, so this check passes for every word they hold.
				if (picked != null) {
					// With nothing excluded, any drawn word is accepted on the first pass.
					if (excludedInitials.size() == 0) {
						isInvalid = false;
					} else {
						/* reject words that share an initial with a word already in use */
						for (int x = 0; x < excludedInitials.size(); x++) {
							// Only the first character of each entry is compared, so passing a
							// whole word to excludeInitial blocks its initial. An empty entry
							// would make substring throw StringIndexOutOfBoundsException.
							String initial = excludedInitials.get(x).substring(0, 1);
							if (picked.startsWith(initial)) {
								// A match forces another pass. The break stops any later iteration
								// from setting the flag back to false.
								isInvalid = true;
								break;
							}
							// Set after each entry that does not match. The flag stays false at
							// the end only if no entry matched, because a match breaks out before
							// this line.
							isInvalid = false;
						}
					}
				}
			}
		}
			
		// The returned word's initial differs from every excluded entry's first character at the
		// time of the call. The method does not add it to the list; callers use excludeInitial for
		// that.
		return picked;
	}
	
	/**
	 * Auto-unboxing the map result throws NullPointerException for any key other than "0" to "9".
	 */
	public final int getDigitWidth(String digit) {
		return digitWidths.get(digit);
	}
	
	/**
	 * Only plain lowercase letters have widths. A highlighted key such as "a_on" or an uppercase
	 * letter unboxes null and throws NullPointerException.
	 */
	public final int getLetterWidth(String letter) {
		return letterWidths.get(letter);
	}
	
	/**
	 * Adds the plain-glyph width of each character. For "cat" the result is the width of "c" plus
	 * "a" plus "t". An empty string gives 0, and any character outside a to z throws
	 * NullPointerException when its missing width is unboxed.
	 */
	public final int getTextWidth(String text) {
		int width = 0;
		for (int x = 0; x < text.length(); x++) {
			width += letterWidths.get(String.valueOf(text.charAt(x)));
		}
		return width;
	}
	
	/**
	 * Adds the entry even if it is already present, so the same initial can be excluded more than
	 * once.
	 */
	public final void excludeInitial(String letter) {
		excludedInitials.add(letter);
	}
	
	/**
	 * ArrayList.remove(Object) deletes only the first entry equal to the argument. An initial
	 * excluded twice needs two calls, and the argument must equal the stored string, not just
	 * share its first letter.
	 */
	public final void includeInitial(String letter) {
		excludedInitials.remove(letter);
	}
}
